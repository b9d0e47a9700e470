/*
 * Performs a loose email check: the text must be non-empty, contain no spaces, and have exactly
 * one '@' that is neither the first nor the last character. Nothing else about the domain or local
 * part is checked.
 */
package com.evsavel.giftcommon.util;

import android.text.TextUtils;

public class EmailValidator {
    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        if (email.contains(" ")) {
            return false;
        }
        if (!email.contains("@")) {
            return false;
        }
        // "a@b" passes both tests, while "@b" and "a@" are rejected here.
        if (email.indexOf("@") == 0 || email.indexOf("@") == email.length() - 1) {
            return false;
        }
        int count = 0;
        for (char c : email.toCharArray()) {
            if (c == '@') {
                ++count;
            }
            if (count > 1) {
                return false;
            }
        }
        return true;
    }
}
