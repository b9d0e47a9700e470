/*
 * Receives exactly one login outcome: phone number, error code, or cancellation.
 */
package com.evsavel.giftcommon.social.accountkit;

public interface LoginCallback {
    void onLoginSuccess(PhoneNumberInfo phoneNumberInfo);

    void onLoginError(int code);

    void onLoginCanceled();
}
