/*
 * Process-wide static slots for two string values, each null until its setter runs. Any caller can
 * read or overwrite them, and they are lost when the process ends.
 */
package com.evsavel.giftcommon.util;

public class DeepLinkHolder {
    private static String primaryValue = null;
    private static String secondaryValue = null;

    public static String getSecondaryValue() {
        return secondaryValue;
    }

    public static void setSecondaryValue(String secondaryValue) {
        DeepLinkHolder.secondaryValue = secondaryValue;
    }

    public static String getPrimaryValue() {
        return primaryValue;
    }

    public static void setPrimaryValue(String primaryValue) {
        DeepLinkHolder.primaryValue = primaryValue;
    }
}
