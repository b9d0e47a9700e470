/*
 * Drives the gift-card redeem web page: it pushes the coin balance and the contact email into the
 * page and answers the page's card, email and redeem clicks. A redeem runs as a chain. First,
 * clickToRedeem stores the request and makes sure the user has a verified phone through Account
 * Kit, either reusing a fresh access token or starting a new login. Then submitContactInfo saves
 * the email and phone on the server, and only after that does redeemGiftCard buy the card and
 * reply to the page with a status. The email in that chain is the shared userEmail field, set
 * earlier by clickGiftCard or the email dialog, and paymentType decides whether it is saved as the
 * PayPal address or the plain email.
 */
package com.dorvotor.wagyu.appgo.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.PhoneNumber;
import com.dorvotor.wagyu.appgo.BaseApplication;
import com.dorvotor.wagyu.appgo.R;
import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.dorvotor.wagyu.appgo.widget.RequestErrorDialog;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.evsavel.giftcommon.social.accountkit.AccountKitLoginHelper;
import com.evsavel.giftcommon.social.accountkit.LoginCallback;
import com.evsavel.giftcommon.social.accountkit.PhoneNumberInfo;
import com.evsavel.giftcommon.util.EmailValidator;
import com.evsavel.giftcommon.util.ToastUtils;
import com.evsavel.giftcommon.util.UserSession;
import com.evsavel.giftcommon.webview.BridgeHandler;
import com.evsavel.giftcommon.webview.ResponseCallback;
import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.api.ServiceLocator;
import com.brimevia.gameservice.net.ApiException;
import com.brimevia.gameservice.service.user.UserService;
import com.brimevia.gameservice.service.user.response.UpdateUserResponse;
import com.brimevia.gameservice.service.user.response.UserResponse;
import com.brimevia.gameservice.service.user.pojo.CardConfig;
import com.brimevia.gameservice.service.user.pojo.FullyUserInfo;
import com.brimevia.gameservice.service.user.pojo.SimpleUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemFragment extends BridgeWebFragment {

    /**
     * Starts as the session's selected country and is sent with each purchase; subclasses may
     * replace it.
     */
    protected String countryCode;
    /**
     * Empty means there is no usable address, and in that case submitContactInfo refuses to save
     * or redeem.
     */
    private String userEmail = "";
    /**
     * Together with pendingCallback, this holds the latest redeem request and its page callback so
     * the asynchronous phone checks can finish it; a later click overwrites both.
     */
    private String pendingData;
    private ResponseCallback pendingCallback;
    /**
     * Holds the raw data of the last clickGiftCard; only the value "paypal" is treated specially.
     */
    private String paymentType;
    protected CardConfig cardConfig;
    protected MainActivity mainActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // countryCode and cardConfig are set before registerHandlers so that subclass handlers and
        // later steps can read them.
        countryCode = UserSession.getInstance().getSelectedCountry();
        cardConfig = BaseApplication.getInstance().getRemoteConfig().cardsConfig;
        registerHandlers();
        pushInitialState();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a MainActivity, or this cast throws.
        mainActivity = (MainActivity) getActivity();
    }

    /**
     * Sends reset first and then the balance as {"coin": n}; a JSON failure skips only the coin
     * push.
     */
    protected void pushInitialState() {
        callHandler("reset", "{}", new ResponseCallback() {
            @Override
            public void onResult(String data) {
                Log.e("", "updateGiftCards: " + data);
            }
        });
        JSONObject pushData = new JSONObject();
        try {
            pushData.put("coin", BaseApplication.getInstance().getCoins());
            callHandler("updateCoins", pushData.toString(), new ResponseCallback() {
                @Override
                public void onResult(String data) {
                    Log.e("", "updateGiftCards: " + data);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void registerHandlers() {
        // The page sends the chosen payment type as data, and that type selects which stored
        // address is offered.
        registerHandler("clickGiftCard", new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback callback) {
                paymentType = data;
                FullyUserInfo userInfo = BaseApplication.getInstance().getUserInfo();
                // Placeholder addresses are not shown to the user
                if ("paypal".equals(paymentType)) {
                    String paypalEmail = userInfo.paypalEmail;
                    // An empty or placeholder address is pushed as "" so the page asks for one,
                    // and userEmail stays empty until the user enters an address.
                    if (TextUtils.isEmpty(paypalEmail) || paypalEmail.contains("wallet.example")) {
                        userEmail = "";
                        sendEmailUpdate(userEmail);
                    } else {
                        userEmail = paypalEmail;
                        sendEmailUpdate(paypalEmail);
                    }
                } else {
                    String email = userInfo.email;
                    if (TextUtils.isEmpty(email) || email.contains("wallet.example")) {
                        userEmail = "";
                        sendEmailUpdate(userEmail);
                    } else {
                        userEmail = email;
                        sendEmailUpdate(userEmail);
                    }
                }
            }
        });

        registerHandler("clickToInputEmail", new BridgeHandler() {
            @Override
            public void handle(String data, final ResponseCallback callback) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dailog_redeem_input_email, null);
                final EditText inputEmailEt = view.findViewById(R.id.input_email_et);
                final EditText confirmInputEmailEt = view.findViewById(R.id.input_email_confirm_et);
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.redeem_notify)
                        .setView(view)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both fields are trimmed. The address must pass EmailValidator
                                // and match the confirmation before it becomes userEmail and is
                                // pushed to the page.
                                String inputEmail = inputEmailEt.getText().toString().trim();
                                String confirmInputEmail = confirmInputEmailEt.getText().toString().trim();
                                if (!EmailValidator.isValidEmail(inputEmail)) {
                                    ToastUtils.showToastRes(getActivity(), R.string.wrong_format_email);
                                } else if (!inputEmail.equals(confirmInputEmail)) {
                                    ToastUtils.showToastRes(getActivity(), R.string.email_confirm_not_equal);
                                } else {
                                    userEmail = inputEmail;
                                    sendEmailUpdate(inputEmail);
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });


        registerHandler("clickToRedeem", new BridgeHandler() {
            @Override
            public void handle(String data, final ResponseCallback callback) {
                pendingData = data;
                pendingCallback = callback;
                AccessToken accessToken = AccountKit.getCurrentAccessToken();
                if (accessToken != null) {
                    // getLastRefresh is in milliseconds and the interval is in seconds, so the
                    // elapsed time is divided by 1000 before the comparison.
                    long lastRefreshTime = accessToken.getLastRefresh().getTime();
                    long refreshInterval = accessToken.getTokenRefreshIntervalInSeconds();
                    // Treat the token as expired one day early when the interval allows it
                    if (refreshInterval > 3600 * 24) {
                        refreshInterval -= 3600 * 24;
                    }
                    long currentTime = System.currentTimeMillis();
                    // Example: a 30-day interval of 2,592,000 s becomes 2,505,600 s, so a token
                    // refreshed 29.5 days ago needs a new login; a 1-hour interval of 3600 s is
                    // not shortened.
                    if ((currentTime - lastRefreshTime) / 1000 >= refreshInterval) {
                        EventTracker.logEvent("bind_phone", "access_token", "invalid");
                        // An expired token, like a missing one, leads to a full phone login; a
                        // valid one only reads the account's phone number.
                        startPhoneVerification();
                    } else {
                        EventTracker.logEvent("bind_phone", "access_token", "valid");
                        fetchAccountPhone();
                    }
                } else {
                    startPhoneVerification();
                }
            }
        });
    }

    private void startPhoneVerification() {
        AccountKitLoginHelper accountKitLoginHelper = new AccountKitLoginHelper(getActivity());
        accountKitLoginHelper.setLoginCallback(new LoginCallback() {
            @Override
            public void onLoginSuccess(PhoneNumberInfo phoneNumberInfo) {
                // The stored request is submitted only if a redeem click set it; a login without
                // one does nothing further.
                if (!TextUtils.isEmpty(pendingData) && pendingCallback != null) {
                    submitContactInfo(pendingData, phoneNumberInfo.phoneNumber, phoneNumberInfo.countryCode, pendingCallback);
                }
            }

            @Override
            public void onLoginError(int errorCode) {
                // The login error code is shown to the user through the number_text string.
                RequestErrorDialog.showErrorDialog(getActivity(), getString(R.string.number_text, errorCode), null);
            }

            // Cancelling leaves the stored request in place and the page callback unanswered.
            @Override
            public void onLoginCanceled() {
            }
        });
        accountKitLoginHelper.startLogin();
        mainActivity.handleSocialResult(accountKitLoginHelper);
    }

    /**
     * Saves the phone number, and the email under the field chosen by paymentType, then redeems.
     * With an empty userEmail it shows a toast and returns without calling the server or answering
     * the page callback.
     */
    private void submitContactInfo(final String data, final String phoneNumber, final String countryCode, final ResponseCallback callback) {
        if (TextUtils.isEmpty(userEmail)) {
            ToastUtils.showToastRes(getActivity(), R.string.wrong_format_email);
        } else {
            SimpleUserInfo userInfo = new SimpleUserInfo();
            if ("paypal".equals(paymentType)) {
                userInfo.paypalEmail = userEmail;
            } else {
                userInfo.email = userEmail;
            }
            userInfo.phoneNumber = phoneNumber;
            // countryByPhone is the country code of the verified phone, separate from the
            // countryCode used for the purchase.
            userInfo.countryByPhone = countryCode;
            UserService userService = ServiceLocator.create(UserService.class);
            userService.updateUser(BaseApplication.getInstance().getUserId(), userInfo, new ResultCallback<UpdateUserResponse>() {
                @Override
                public void onSuccess(UpdateUserResponse result) {
                    // paymentType is read when the reply arrives, so a card click made while the
                    // request is running changes which field is updated locally.
                    if ("paypal".equals(paymentType)) {
                        // The stored address is taken from the server's reply, not from userEmail.
                        BaseApplication.getInstance().setPaypalEmail(result.user.paypalEmail);
                    } else {
                        BaseApplication.getInstance().setEmail(result.user.email);
                    }
                    // The card is bought only after the contact info is saved; a failed update
                    // answers the page with {"status": 0}, as a failed purchase does.
                    redeemGiftCard(data, callback);
                }

                @Override
                public void onError(ApiException e) {
                    callback.onResult("{\"status\":0}");
                }
            });
        }
    }

    /**
     * Pushes {"email": address} to the page; the page's reply is ignored.
     */
    private void sendEmailUpdate(String email) {
        try {
            JSONObject pushData = new JSONObject();
            pushData.put("email", email);
            callHandler("updateEmail", pushData.toString(), new ResponseCallback() {
                @Override
                public void onResult(String data) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Buys the card identified by the page's data for countryCode. On success, the server's new
     * coin balance replaces the local one and the activity refreshes its display before the page
     * gets {"status": 1}; any API error answers {"status": 0}.
     */
    private void redeemGiftCard(String data, final ResponseCallback callback) {
        UserService userService = ServiceLocator.create(UserService.class);
        userService.purchaseProduct(BaseApplication.getInstance().getUserId(), data, countryCode, new ResultCallback<UserResponse>() {
            @Override
            public void onSuccess(UserResponse result) {
                BaseApplication.getInstance().setCoins(result.user.coins);
                mainActivity.refreshCoins();
                try {
                    JSONObject pushData = new JSONObject();
                    pushData.put("status", 1);
                    callback.onResult(pushData.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                try {
                    JSONObject pushData = new JSONObject();
                    pushData.put("status", 0);
                    callback.onResult(pushData.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    private void fetchAccountPhone() {
        // Used only when the current token is still valid; the phone number comes from the Account
        // Kit account instead of a new login.
        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                PhoneNumber phoneNumber = account.getPhoneNumber();

                EventTracker.logEvent("bind_phone", "bind_phone", "suceess");
                if (!TextUtils.isEmpty(pendingData) && pendingCallback != null) {
                    submitContactInfo(pendingData, phoneNumber.getPhoneNumber(), phoneNumber.getCountryCode(), pendingCallback);
                }
            }

            @Override
            public void onError(AccountKitError accountKitError) {
                EventTracker.logEvent("bind_phone", "bind_phone", "failed");
                // The failure is logged twice, once as a result and once with the detailed error
                // code, before the user sees Account Kit's message.
                EventTracker.logEvent("bind_phone", "bind_phone_error_code", String.valueOf(accountKitError.getDetailErrorCode()));
                RequestErrorDialog.showErrorDialog(getActivity(), accountKitError.getUserFacingMessage(), null);
            }
        });
    }
}
