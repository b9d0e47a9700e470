package com.tellevio.offerquest.text;

public class AsciiSanitizer {
    /** Replaces every code point outside printable ASCII with '?'. */
    public static String replaceNonAscii(String str) {
        int strLength = str.length();
        int codePoint;
        for (int i = 0; i < strLength; i += Character.charCount(codePoint)) {
            codePoint = str.codePointAt(i);
            if (codePoint > 31 && codePoint < 127) {
                continue;
            }
            d.c_2 retStr = new d.c_2();
            retStr.a(str, 0, i);
            while (i < strLength) {
                codePoint = str.codePointAt(i);
                retStr.a(codePoint > 31 && codePoint < 127 ? codePoint : '?');
                i += Character.charCount(codePoint);
            }
            return retStr.p();
        }
        return str;
    }
}
