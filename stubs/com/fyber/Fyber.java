package com.fyber;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Fyber SDK (an ad service): its start, which keeps the app id, user id, security
 * token and parameters that the offerwall request then uses.
 */
public class Fyber {
    private static Fyber started;
    public final String appId;
    public String userId;
    public String securityToken;
    public final Map<String, String> parameters = new HashMap<>();

    private Fyber(String appId) {
        this.appId = appId;
    }

    /** Begins the start for an app id. */
    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    /** The user id. */
    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /** The security token. */
    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    /** Extra parameters sent with every request. */
    public Fyber withParameters(Map<String, String> parameters) {
        this.parameters.putAll(parameters);
        return this;
    }

    /** Starts the SDK with these settings. */
    public void start() {
        started = this;
    }

    public static Fyber started() {
        return started;
    }
}
