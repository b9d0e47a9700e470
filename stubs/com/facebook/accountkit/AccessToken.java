package com.facebook.accountkit;

import java.util.Date;

/** Stand-in for Facebook Account Kit (a sign-in service): the token of a sign-in. */
public class AccessToken {
    private final Date lastRefresh;
    private final long refreshIntervalSeconds;

    public AccessToken(Date lastRefresh, long refreshIntervalSeconds) {
        this.lastRefresh = lastRefresh;
        this.refreshIntervalSeconds = refreshIntervalSeconds;
    }

    public Date getLastRefresh() {
        return lastRefresh;
    }

    public long getTokenRefreshIntervalInSeconds() {
        return refreshIntervalSeconds;
    }
}
