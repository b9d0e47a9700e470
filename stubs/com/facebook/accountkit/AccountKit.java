package com.facebook.accountkit;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

/**
 * Stand-in for Facebook Account Kit (a sign-in service): holds the token and the account of the
 * last phone login made on the stand-in login screen (ui.AccountKitActivity).
 */
public class AccountKit {
    public static final String RESULT_COUNTRY_CODE = "account_kit_country_code";
    public static final String RESULT_PHONE_NUMBER = "account_kit_phone_number";
    static final long TOKEN_REFRESH_INTERVAL_SECONDS = 30L * 24 * 3600;

    private static AccessToken currentAccessToken;
    private static Account currentAccount;

    /** Reads the login screen's result and, on success, signs the phone number in. */
    public static AccountKitLoginResult getLoginResult(Intent data) {
        if (data == null || data.getStringExtra(RESULT_PHONE_NUMBER) == null) {
            return new AccountKitLoginResult(null, null);
        }
        String countryCode = data.getStringExtra(RESULT_COUNTRY_CODE);
        String number = data.getStringExtra(RESULT_PHONE_NUMBER);
        if (number.trim().isEmpty() || countryCode == null || countryCode.trim().isEmpty()) {
            return new AccountKitLoginResult(null, new AccountKitError(15, "Invalid phone number"));
        }
        currentAccount = new Account(new PhoneNumber(countryCode.trim(), number.trim()));
        currentAccessToken = new AccessToken(new Date(), TOKEN_REFRESH_INTERVAL_SECONDS);
        return new AccountKitLoginResult(currentAccessToken, null);
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (currentAccount == null) {
                callback.onError(new AccountKitError(101, "No account is signed in"));
            } else {
                callback.onSuccess(currentAccount);
            }
        });
    }
}
