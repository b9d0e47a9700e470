package com.fyber;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Fyber SDK (an ad service): its start, which keeps the app id, user id, security
 * token and parameters that the offerwall request then uses.
 */
public class a_2 {
    private static a_2 started;
    public final String appId;
    public String userId;
    public String securityToken;
    public final Map<String, String> parameters = new HashMap<>();

    private a_2(String appId) {
        this.appId = appId;
    }

    /** Begins the start for an app id. */
    public static a_2 a(String appId, Activity activity) {
        return new a_2(appId);
    }

    /** The user id. */
    public a_2 a(String userId) {
        this.userId = userId;
        return this;
    }

    /** The security token. */
    public a_2 b(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    /** Extra parameters sent with every request. */
    public a_2 a(Map<String, String> parameters) {
        this.parameters.putAll(parameters);
        return this;
    }

    /** Starts the SDK with these settings. */
    public void b() {
        started = this;
    }

    public static a_2 started() {
        return started;
    }
}
