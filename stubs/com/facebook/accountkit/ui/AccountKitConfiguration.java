package com.facebook.accountkit.ui;

import java.io.Serializable;

/** Stand-in for Facebook Account Kit (a sign-in service): the login screen's settings. */
public class AccountKitConfiguration implements Serializable {
    private final LoginType loginType;
    private final AccountKitActivity.ResponseType responseType;

    AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType) {
        this.loginType = loginType;
        this.responseType = responseType;
    }

    /** Whether the screen reads the phone's own number (no: it is typed in). */
    public boolean isReadPhoneStateEnabled() {
        return false;
    }

    /** Whether the screen reads the code from an SMS (no: the stand-in sends none). */
    public boolean isReceiveSMSEnabled() {
        return false;
    }

    public static class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        /** Builds the settings. */
        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType, responseType);
        }
    }
}
