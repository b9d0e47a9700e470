/*
 * Signs a user in from LoginActivity and, on success, moves to MainActivity. signIn first asks
 * AdIdHelper for the advertising ID, and performLogin then picks a path. With no stored user ID it
 * sends a new SignInRequest built from the optional phone details; otherwise it signs in again
 * with the stored ID and the advertising ID. Both paths end in onLoginSuccess, which saves the
 * returned config and replaces the login screen, or in onLoginError, which only logs an analytics
 * event.
 */
package com.dorvotor.wagyu.appgo.flow;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorvotor.wagyu.appgo.BaseApplication;
import com.dorvotor.wagyu.appgo.activity.LoginActivity;
import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.evsavel.giftcommon.advertising.AdIdCallback;
import com.evsavel.giftcommon.advertising.AdIdHelper;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.evsavel.giftcommon.social.accountkit.ActivityResultListener;
import com.evsavel.giftcommon.social.accountkit.PhoneNumberInfo;
import com.evsavel.giftcommon.util.UserSession;
import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.api.ServiceLocator;
import com.brimevia.gameservice.net.ApiException;
import com.brimevia.gameservice.service.user.AdvertiseIdProvider;
import com.brimevia.gameservice.service.user.UserService;
import com.brimevia.gameservice.service.user.request.SignInRequest;
import com.brimevia.gameservice.service.user.response.ConfigResponse;

public class LoginFlow {

    private LoginActivity activity;
    private ActivityResultListener socialHandler;


    /**
     * The cast means only a LoginActivity may be passed; any other Activity throws
     * ClassCastException here.
     */
    public LoginFlow(Activity activity) {
        this.activity = (LoginActivity) activity;
    }

    /**
     * Login waits for the advertising ID lookup to finish, and phoneInfo is carried unchanged into
     * performLogin on both outcomes.
     */
    public void signIn(final PhoneNumberInfo phoneInfo) {
        AdIdHelper.getInstance().fetchAdvertisingId(BaseApplication.getInstance(), new AdIdCallback() {
            @Override public void onSuccess(String id, boolean isLimitAdTrackingEnabled) {
                performLogin(id, phoneInfo);

                // Stored only on success and after performLogin has already started, so a failed
                // lookup leaves whatever the session held before.
                UserSession.getInstance().setAdvertisingId(id);
            }

            @Override public void onFailure() {
                // A failed lookup still logs in, with a null advertising ID.
                performLogin(null, phoneInfo);
            }
        });
    }

    /**
     * phoneInfo may be null for an accountless sign-in, which leaves user at its defaults.
     */
    private SignInRequest buildLoginRequest(PhoneNumberInfo phoneInfo) {
        SignInRequest request = new SignInRequest();

        request.gameIdList = null;

        if (phoneInfo != null) {
            //Note that not all user have phone numbers
            if (!TextUtils.isEmpty(phoneInfo.normalizedNumber)) {
                // Copied only when non-empty, so a null or empty number leaves the request's user
                // field at its default.
                request.user.phoneNumber = phoneInfo.normalizedNumber;
            }

            if (!TextUtils.isEmpty(phoneInfo.countryCode)) {
                // Checked separately from the number; for example, a number with an empty country
                // code sets only phoneNumber.
                request.user.countryCode = phoneInfo.countryCode;
            }
        }

        return request;
    }

    private void performLogin(String advertisingId, PhoneNumberInfo phoneInfo) {
        // A null or empty stored user ID (for example "") means a full SignInRequest is sent; any
        // other value takes the shorter signInWithAdvertiseId path with that ID.
        String userId = BaseApplication.getInstance().getUserId();

        //user hasn't signed in
        if (TextUtils.isEmpty(userId)) {
            SignInRequest request = buildLoginRequest(phoneInfo);
            ServiceLocator.create(UserService.class)
                    .signIn(new AdvertiseIdProvider() {
                        // Returns the ID captured from signIn's lookup, which is null when that
                        // lookup failed.
                        @Override public String getAdvertiseId() {
                            return advertisingId;
                        }
                    }, request, new ResultCallback<ConfigResponse>() {
                        @Override public void onSuccess(ConfigResponse response) {
                            // Hides the progress indicator before onLoginSuccess finishes the
                            // activity.
                            activity.hideProgress();
                            onLoginSuccess(response);
                        }

                        @Override public void onError(ApiException ex) {
                            onLoginError(ex);
                        }
                    });
        }
        //user has signed in
        else {
            ServiceLocator.create(UserService.class)
                    .signInWithAdvertiseId(userId, advertisingId, new ResultCallback<ConfigResponse>() {
                        @Override public void onSuccess(ConfigResponse response) {
                            onLoginSuccess(response);
                        }

                        @Override public void onError(ApiException ex) {
                            onLoginError(ex);
                        }
                    });
        }
    }

    public void signInWithoutAccount() {
        signIn(null);
    }

    /**
     * Saves the server config before starting MainActivity, then finishes LoginActivity so Back
     * does not return to the login screen.
     */
    private void onLoginSuccess(ConfigResponse response) {

        BaseApplication.getInstance().saveUserConfig(response);

        //skip the sign in page and go to main page directly
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }

    private void onLoginError(ApiException ex) {
        // Failures are only reported to analytics as result=failure plus the error message; the
        // screen stays as it is and nothing retries.
        EventTracker.logEventWithPairs("sign_in", "result", "failure"
                , "error", ex.getErrorMessage());
    }

    //Permission callback
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if(socialHandler != null) {
            socialHandler.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(socialHandler != null){
            socialHandler.onActivityResult(requestCode,resultCode,data);
        }
    }

}
