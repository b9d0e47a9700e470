package com.facebook.accountkit;

/** Stand-in for Facebook Account Kit (a sign-in service): the login screen's result. */
public class AccountKitLoginResult {
    private final AccessToken accessToken;
    private final AccountKitError error;

    AccountKitLoginResult(AccessToken accessToken, AccountKitError error) {
        this.accessToken = accessToken;
        this.error = error;
    }

    /** The token of a successful login. */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** The error of a failed login. */
    public AccountKitError getError() {
        return error;
    }

    /** Whether the user left the login screen. */
    public boolean wasCancelled() {
        return accessToken == null && error == null;
    }
}
