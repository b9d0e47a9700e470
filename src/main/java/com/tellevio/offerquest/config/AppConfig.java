/*
 * Holds process-wide settings as static fields with static accessors, so every caller shares one
 * copy and the last setter wins. The getters for user, advertising, Android, IMEI, MAC and serial
 * ids return an empty string instead of null, while getClientName, getBaseUrl and getSettings
 * return the raw value. The settings object stays null until setSettings runs, and
 * DuappsAdBroadcastReceiver checks for that before acting.
 */
package com.tellevio.offerquest.config;

import android.graphics.Bitmap;

import com.tellevio.offerquest.duoffer.DuappsSettings;

public class AppConfig {
    private static String clientName = null;
    private static String baseUrl = "http://api.offerserver.example";
    private static String userId = null;
    private static String cacheTimeout = null;
    private static boolean userAgent = false;
    private static long cacheTimeoutValue = 60000L;
    private static String advertisingId = null;
    private static String imei = "";
    private static String macAddress = "";
    private static String serialNumber = "";
    /**
     * Evaluates to "3.4" and, like appIcon, is public and can be reassigned by any caller.
     */
    public static String sdkVersion = String.valueOf(3.4F);
    private static boolean debugEnabled = false;
    private static String sessionId = null;
    public static Bitmap appIcon = null;
    /**
     * Front and end amounts start at 3 and change only through setAmounts, which never lets them
     * drop to zero or below.
     */
    private static int frontAmount = 3;
    private static int endAmount = 3;
    /**
     * Starts at 0 and, unlike the two amounts above, takes whatever value setAmounts passes, zero
     * and negatives included.
     */
    private static int selfOfferAmount;
    private static int offerLimit = 0;
    private static String androidId;
    private static DuappsSettings settings;

    public static DuappsSettings getSettings() {
        return settings;
    }

    public static void setSettings(DuappsSettings s) {
        settings = s;
    }

    public static String getClientName() {
        return clientName;
    }

    /**
     * A null name is ignored, so once a client name is set it can never be cleared.
     */
    public static void setClientName(String name) {
        if (name != null) {
            clientName = name;
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        // Stores the value as given, with no null check, unlike setClientName.
        baseUrl = url;
    }

    public static boolean isDefaultBaseUrl() {
    	// Uses endsWith, so any URL that ends with the default address also counts as the default.
    	return baseUrl.endsWith("http://api.offerserver.example");
    }
    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * Replaces the default of 60000 with no range check.
     */
    public static void setCacheTimeout(long cd) {
        cacheTimeoutValue = cd;
    }

    public static long getCacheTimeout() {
        return cacheTimeoutValue;
    }

    public static String getAdvertisingId() {
        return advertisingId == null ? "" : advertisingId;
    }

    public static void setAdvertisingId(String id) {
        advertisingId = id;
    }

    public static void setSessionId(String sId) {
        sessionId = sId;
    }

    public static void setAppIcon(Bitmap icon) {
        appIcon = icon;
    }

    public static int getSelfOfferAmount() {
		return selfOfferAmount;
	}
    
    // Non-positive front and end amounts keep the current value.
    public static void setAmounts(int front, int end, int selfOffer) {
    	// Example: setAmounts(0, 5, -1) keeps frontAmount at 3, sets endAmount to 5 and stores -1
    	// as selfOfferAmount.
    	frontAmount = front <= 0 ? frontAmount : front;
    	endAmount = end <= 0 ? endAmount : end;
    	selfOfferAmount = selfOffer;
    }

    public static int getOfferLimit() {
        return offerLimit;
    }

    public static void setOfferLimit(int offerLimit) {
        AppConfig.offerLimit = offerLimit;
    }

    public static String getAndroidId() {
        return androidId == null ? "": androidId;
    }

    public static void setAndroidId(String androidId) {
        AppConfig.androidId = androidId;
    }

    public static String getImei() {
        return imei == null ? "": imei;
    }

    public static void setImei(String imei) {
        AppConfig.imei = imei;
    }

    public static String getMacAddress() {
        return macAddress == null ? "": macAddress;
    }

    public static void setMacAddress(String macAddress) {
        AppConfig.macAddress = macAddress;
    }

    public static String getSerialNumber() {
        return serialNumber == null ? "": serialNumber;
    }

    public static void setSerialNumber(String serialNumber) {
        AppConfig.serialNumber = serialNumber;
    }
}
