package com.tellevio.offerquest.config;

import android.graphics.Bitmap;

import com.tellevio.offerquest.duoffer.DuappsSettings;

public class AppConfig {
    private static String token = null;
    private static String baseUrl = "http://api.offerserver.example";
    private static String channel = null;
    private static String cacheTimeout = null;
    private static boolean userAgent = false;
    private static long cacheTimeoutValue = 60000L;
    private static String deviceId = null;
    private static String country = "";
    private static String language = "";
    private static String region = "";
    public static String sdkVersion = String.valueOf(3.4F);
    private static boolean debugEnabled = false;
    private static String sessionId = null;
    public static Bitmap appIcon = null;
    private static int minRetryCount = 3;
    private static int maxRetryCount = 3;
    private static int rank;
    private static int offerLimit = 0;
    private static String placementId;
    private static DuappsSettings settings;

    public static DuappsSettings getSettings() {
        return settings;
    }

    public static void setSettings(DuappsSettings s) {
        settings = s;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String appToken) {
        if (appToken != null) {
            token = appToken;
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static boolean isDefaultBaseUrl() {
    	return baseUrl.endsWith("http://api.offerserver.example");
    }
    public static void setChannel(String c) {
        channel = c;
    }

    public static String getChannel() {
        return channel == null ? "" : channel;
    }

    public static void setCacheTimeout(long cd) {
        cacheTimeoutValue = cd;
    }

    public static long getCacheTimeout() {
        return cacheTimeoutValue;
    }

    public static String getUserAgent() {
        return deviceId == null ? "" : deviceId;
    }

    public static void setDeviceId(String d) {
        deviceId = d;
    }

    public static void setSessionId(String sId) {
        sessionId = sId;
    }

    public static void setAppIcon(Bitmap icon) {
        appIcon = icon;
    }

    public static int getRank() {
		return rank;
	}
    
    // Non-positive retry counts keep the current value.
    public static void setRetryConfig(int rc1, int rc2, int cr) {
    	minRetryCount = rc1 <= 0 ? minRetryCount : rc1;
    	maxRetryCount = rc2 <= 0 ? maxRetryCount : rc2;
    	rank = cr;
    }

    public static int getOfferLimit() {
        return offerLimit;
    }

    public static void setOfferLimit(int offerLimit) {
        AppConfig.offerLimit = offerLimit;
    }

    public static String getPlacementId() {
        return placementId == null ? "": placementId;
    }

    public static void setPlacementId(String placementId) {
        AppConfig.placementId = placementId;
    }

    public static String getCountry() {
        return country == null ? "": country;
    }

    public static void setCountry(String country) {
        AppConfig.country = country;
    }

    public static String getLanguage() {
        return language == null ? "": language;
    }

    public static void setLanguage(String language) {
        AppConfig.language = language;
    }

    public static String getRegion() {
        return region == null ? "": region;
    }

    public static void setRegion(String region) {
        AppConfig.region = region;
    }
}
