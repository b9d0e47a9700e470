/*
 * Forwards analytics events to Umeng's MobclickAgent and, once the Facebook SDK is initialized, to
 * a Facebook AppEventsLogger. init must run first, because it stores the context that every later
 * call passes to both SDKs and sets the Umeng scenario, with extra UMGameAgent setup for the game
 * scenario. The helper methods build a string map and pass it to trackEvent. The device-info
 * variant is the exception and sends to Umeng only. The Facebook logger is created lazily and
 * cached in static state shared by all callers.
 */
package com.evsavel.giftcommon.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.brimevia.gameservice.util.DeviceUtils;
import com.brimevia.gameservice.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import retrofit2.Call;

import java.util.HashMap;

/**
 * General encapsulation for event tracking SDKs, such as umeng and facebook.
 */
public class EventTracker {

    private static Context appContext = null;

    private static AppEventsLogger facebookLogger = null;

    public static void init(Context context, MobclickAgent.EScenarioType scenarioType) {
        appContext = context;
        if (scenarioType == MobclickAgent.EScenarioType.E_UM_GAME) {
            UMGameAgent.init(context);
            UMGameAgent.setTraceSleepTime(false);
        }
        MobclickAgent.setScenarioType(context, scenarioType);
        MobclickAgent.openActivityDurationTrack(false);
    }

    public static void logEvent(String eventName, String paramKey, String paramValue) {
        HashMap<String, String> map = new HashMap<>();
        map.put(paramKey, paramValue);
        trackEvent(eventName, map);
    }

    public static void logEventWithPairs(String eventName, String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        // If k1 equals k2, the second value replaces the first, so only one pair is sent.
        map.put(k1, v1);
        map.put(k2, v2);
        trackEvent(eventName, map);
    }

    public static void logEventWithDeviceInfo(String eventName, String param){
        HashMap<String, String> map = new HashMap<>();
        map.put("brand", DeviceUtils.getDeviceModel());
        map.put("sysVersion", DeviceUtils.getOsRelease());
        // isRooted is sent as the text "true" or "false".
        map.put("isRooted", String.valueOf(DeviceUtils.isRooted()));
        // A blank param is left out entirely rather than sent as an empty value.
        if (!StringUtils.isBlank(param)) {
            map.put("param", param);
        }

        // Unlike trackEvent, this goes to Umeng only, so these events never reach Facebook.
        MobclickAgent.onEvent(appContext, eventName, map);
    }

    public static void trackEvent(String eventName, HashMap<String, String> params) {
        // Sending tracking events to Umeng.
        MobclickAgent.onEvent(appContext, eventName, params);

        // Sending tracking events to Facebook.
        if (ensureFacebookLogger()) {
            Bundle bundle = new Bundle();
            // Each map entry becomes a string extra in the Bundle, so Facebook receives the same
            // key/value pairs as Umeng.
            for (String k : params.keySet()) {
                bundle.putString(k, params.get(k));
            }
            facebookLogger.logEvent(eventName, bundle);
        }
    }

    /**
     * Returns false, and caches nothing, while the Facebook SDK is not yet initialized, so a later
     * call can still create the logger once it is. After the first success the cached logger is
     * reused.
     */
    private static boolean ensureFacebookLogger() {
        if (null == facebookLogger) {
            if (FacebookSdk.isInitialized()) {
                facebookLogger = AppEventsLogger.newLogger(appContext);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports a failed API call as an "ifun_api" event whose path is only the first URL path
     * segment. For a request to /user/login that segment is "user". A null request or an empty
     * path falls back to the literal "path".
     */
    public static void logApiError(Call apiRequest, String errorCode) {
        String requestPath = "path";
        if (apiRequest != null &&
                apiRequest.request() != null &&
                apiRequest.request().url() != null &&
                apiRequest.request().url().pathSegments() != null &&
                apiRequest.request().url().pathSegments().size() > 0) {
            requestPath = apiRequest.request().url().pathSegments().get(0);
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("path", requestPath);
        map.put("code", errorCode);

        trackEvent("ifun_api", map);
    }

}
