/*
 * Returns the input itself while every code point lies in 32 to 126. At the first one outside that
 * range, it copies the prefix into an okio Buffer and rewrites the rest, so a tab between "a" and
 * "b" gives "a?b" and a surrogate pair yields a single '?'.
 */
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
            okio.Buffer retStr = new okio.Buffer();
            retStr.writeUtf8(str, 0, i);
            while (i < strLength) {
                codePoint = str.codePointAt(i);
                retStr.writeUtf8CodePoint(codePoint > 31 && codePoint < 127 ? codePoint : '?');
                i += Character.charCount(codePoint);
            }
            return retStr.readUtf8();
        }
        return str;
    }
}
