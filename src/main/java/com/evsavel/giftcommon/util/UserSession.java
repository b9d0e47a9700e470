/*
 * Lazily created singleton that stores user settings and the last login/config response in the
 * private preferences file "giftScratch_sharedPreference". init(Context) must be called on the
 * instance before any accessor, because every getter and setter reads the prefs field. The login
 * response is kept both in memory and as Gson JSON on disk. getLoginResponse prefers the memory
 * copy, otherwise re-parses the JSON, and reports unreadable or incomplete data through
 * EventTracker. After init, callers get a non-null response, user and remote config, with empty
 * objects used wherever data is missing.
 */
package com.evsavel.giftcommon.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.brimevia.gameservice.service.user.response.ConfigResponse;
import com.brimevia.gameservice.service.user.pojo.FullyUserInfo;
import com.brimevia.gameservice.service.user.pojo.RemoteConfig;

public class UserSession {
    private static UserSession instance;
    private SharedPreferences prefs;
    private ConfigResponse loginResponse;
    private UserSession() {
    }

    private final String launchAmountKey = "offer_quest_kiip_sandwich_launch_amount";


    public UserSession init(Context context) {
        // Only the first call opens the file, and later contexts are ignored. Returning this
        // allows getInstance().init(ctx) chaining.
        if (null == prefs) {
            prefs = context.getSharedPreferences("giftScratch_sharedPreference", Context.MODE_PRIVATE);
        }
        return this;
    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getSelectedCountry() {
        // Defaults to "US" until a country is stored.
        return prefs.getString("selected_country", "US");
    }

    public void setSelectedCountry(String selectedCountry) {
        prefs.edit().putString("selected_country", selectedCountry).apply();
    }

    public String getSnsUserInfo() {
        return prefs.getString("sns_user_info_key", "");
    }

    public String getAdvertisingId() {
        return prefs.getString("offer_quest_kiip_sandwich", "");
    }

    public void setAdvertisingId(String advertisingId) {
        // Ignores null ids and calls made before init, so this setter never clears the stored
        // value.
        if (prefs != null && advertisingId != null) {
            prefs.edit().putString("offer_quest_kiip_sandwich", advertisingId).apply();
        }
    }

    /**
     * ----------------------------------------LoginResponse----------------------------------------
     */

    /**
     * 记录登陆响应
     */
    public void saveLoginResponse(ConfigResponse response) {
        // A null response is ignored and leaves the previous cached and stored values in place.
        if (null != response) {
            loginResponse = response;
            String loginStr = new Gson().toJson(response);
            prefs.edit().putString("LOGIN_RESP_KEY", loginStr).apply();
        }
    }

    public void clearLoginResponse() {
        loginResponse = null;
        prefs.edit().remove("LOGIN_RESP_KEY").apply();
    }

    public FullyUserInfo getUserInfo() {
        ConfigResponse localResponse = getLoginResponse();
        // When the response has no user, a new empty FullyUserInfo is returned, and changes to it
        // are not stored anywhere.
        return localResponse.user != null ? localResponse.user : new FullyUserInfo();
    }

    public RemoteConfig getRemoteConfig() {
        ConfigResponse localResponse = getLoginResponse();
        return localResponse.remoteConfig != null ? localResponse.remoteConfig : new RemoteConfig();
    }

    public ConfigResponse getLoginResponse() {
        // Only saveLoginResponse sets the in-memory copy. A value parsed from disk below is not
        // cached, so after a restart every call re-parses the JSON.
        if (null != loginResponse) {
            return loginResponse;
        } else {
            String loginStr = prefs.getString("LOGIN_RESP_KEY", "");
            ConfigResponse loginResp = null;
            if (!TextUtils.isEmpty(loginStr)) {
                try {
                    loginResp = new Gson().fromJson(loginStr, ConfigResponse.class);
                    // Parsed data that lacks remoteConfig or its cardsConfig is still returned,
                    // but the raw JSON is reported along with device info.
                    if (loginResp == null ||
                            loginResp.remoteConfig == null ||
                            loginResp.remoteConfig.cardsConfig == null) {
                        EventTracker.logEventWithDeviceInfo("gson_get_config_exception", loginStr);
                    }
                } catch (Exception e) {
                    // Malformed JSON leaves loginResp null, so the method returns an empty
                    // ConfigResponse.
                    EventTracker.logEventWithDeviceInfo("gson_parse_exception_login", "");
                }
            }
            if (null == loginResp) {
                loginResp = new ConfigResponse();
            }
            return loginResp;
        }
    }
}
