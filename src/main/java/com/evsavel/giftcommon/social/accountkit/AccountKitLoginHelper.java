/*
 * Starts a phone login through AccountKitActivity, but first walks a chain of runtime permission
 * requests, then turns the login outcome into LoginCallback calls. The hosting Activity must
 * forward both onActivityResult and onRequestPermissionsResult here, or the chain stalls and no
 * callback fires. The login launch uses request code 1, while permission requests use codes
 * counted up from 4000, each mapped to the action that resumes the chain once granted. After a
 * token is returned, the current account is fetched asynchronously and only then is success
 * reported with its phone number.
 */
package com.evsavel.giftcommon.social.accountkit;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.evsavel.giftcommon.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper around the AccountKit SDK login logic to help Activities handle
 * phone login.
 */
public class AccountKitLoginHelper implements ActivityResultListener {

    /**
     * Each missing permission takes the next value, for example 4000 then 4001, so every pending
     * action has its own key and none collides with the login code 1.
     */
    private int nextRequestCode = 4000;

    private Activity activity;
    private LoginCallback loginCallback;
    /**
     * No member changes this, so startLogin always takes the PHONE branch.
     */
    private LoginType loginType = LoginType.PHONE;

    // Map of pending permission requests to actions
    private final Map<Integer, PermissionAction> pendingPermissionActions = new HashMap<>();

    /**
     * One deferred step of the login chain; a permission wrapper runs the step it wraps only after
     * the permission is available.
     */
    private interface PermissionAction {
        void run();
    }

    public AccountKitLoginHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the chain from the inside out: the launch is wrapped first, so the last wrapper added
     * runs first when the chain starts.
     */
    public void startLogin() {

        final Intent intent = new Intent(activity, AccountKitActivity.class);
        final AccountKitConfiguration configuration = new AccountKitConfiguration.AccountKitConfigurationBuilder(loginType, AccountKitActivity.ResponseType.TOKEN)
                .build();

        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);

        PermissionAction startAction = new PermissionAction() {
            @Override
            public void run() {
                // Code 1 must match the check in onActivityResult, or the login result is ignored.
                activity.startActivityForResult(intent, 1);
            }
        };

        PermissionAction accountKitAction;

        switch (loginType) {
            case PHONE:
                // Phone login is more involved - we may have to request additional permissions in the
                // process. The code below chains together several checks and permission as
                // revealed for API >= 23.
                accountKitAction = startAction;

                if (configuration.isReceiveSMSEnabled()) {
                    // Captures the current head of the chain so this wrapper continues with it
                    // once RECEIVE_SMS is granted.
                    final PermissionAction previousAction = accountKitAction;
                    accountKitAction = new PermissionAction() {
                        @Override
                        public void run() {
                            requestPermission(
                                    Manifest.permission.RECEIVE_SMS,
                                    R.string.permissions_receive_sms_title,
                                    R.string.permissions_receive_sms_message,
                                    previousAction);
                        }
                    };
                }

                // Wrapped last, so it runs first: with both flags on, READ_PHONE_STATE is
                // requested, then RECEIVE_SMS, then the login screen opens.
                if (configuration.isReadPhoneStateEnabled()) {
                    final PermissionAction previousAction = accountKitAction;
                    accountKitAction = new PermissionAction() {
                        @Override
                        public void run() {
                            requestPermission(
                                    Manifest.permission.READ_PHONE_STATE,
                                    R.string.permissions_read_phone_state_title,
                                    R.string.permissions_read_phone_state_message,
                                    previousAction);
                        }
                    };
                }
                break;

            default:
                accountKitAction = startAction;
                break;
        }

        // If a permission prompt is needed, this returns early and the rest of the chain resumes
        // from onRequestPermissionsResult.
        accountKitAction.run();
    }

    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Only the login launch is handled; results for other request codes are ignored.
        if (requestCode == 1) {
            AccountKitLoginResult loginResult = AccountKit.getLoginResult(data);
            // A missing result is treated the same as a user cancel.
            if (loginResult == null || loginResult.wasCancelled()) {
                // User manually exited account kit
                if (loginCallback != null) {
                    loginCallback.onLoginCanceled();
                }

            } else if (loginResult.getError() != null) {
                if (loginCallback != null) {
                    loginCallback.onLoginError(loginResult.getError().getDetailErrorCode());
                }

            } else if (loginResult.getAccessToken() != null) {
                // A token alone does not end the login: success is reported only after the
                // account's phone number has been fetched.
                fetchAccount();

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Removing the entry means each action runs at most once. A denial or an empty
        // grantResults drops the chain, so login never starts. Only the first result is checked
        // because each request asks for exactly one permission.
        PermissionAction toRun = pendingPermissionActions.remove(requestCode);
        if (toRun != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            toRun.run();
        }
    }

    private void requestPermission(String permission, int title, int message, final PermissionAction action) {
        // Code-path for runtime permission checks
        if (Build.VERSION.SDK_INT < 23) {
            if (action != null) {
                action.run();
            }

        } else {
            checkAndRequestPermission(permission, title, message, action);
        }
    }

    @TargetApi(23)
    private void checkAndRequestPermission(final String permission, int title, int message, final PermissionAction action) {
        // Check if permission is already available
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            // Permissions are available
            if (action != null) {
                action.run();
            }
            return;
        }

        // Permissions are missing
        final int requestCode = nextRequestCode++;
        // Registered before the prompt or dialog appears, so the result callback can find the
        // action under this code.
        pendingPermissionActions.put(requestCode, action);

        // The explanation dialog appears only when the platform asks for a rationale; otherwise
        // the system prompt is shown directly.
        if (!activity.shouldShowRequestPermissionRationale(permission)) {
            activity.requestPermissions(new String[]{permission}, requestCode);

        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(
                            android.R.string.yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reuses the same code so onRequestPermissionsResult resumes
                                    // the stored action.
                                    activity.requestPermissions(new String[]{permission}, requestCode);
                                }
                            })
                    .setNegativeButton(
                            android.R.string.no,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining drops the pending action, which ends the chain
                                    // without calling the LoginCallback.
                                    pendingPermissionActions.remove(requestCode);
                                }
                            })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    /**
     * Fetches the account asynchronously and copies the country code and number into a
     * PhoneNumberInfo; normalizedNumber is left unset.
     */
    private void fetchAccount() {
        final AccountKitCallback<Account> callback = new AccountKitCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                PhoneNumber phoneNumber = account.getPhoneNumber();
                PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo();
                phoneNumberInfo.countryCode = phoneNumber.getCountryCode();
                phoneNumberInfo.phoneNumber = phoneNumber.getPhoneNumber();
                if (loginCallback != null) {
                    loginCallback.onLoginSuccess(phoneNumberInfo);
                }
            }

            @Override
            public void onError(AccountKitError accountKitError) {
                if (loginCallback != null) {
                    // Fetch failures use the same detail-code form as login errors, so callers
                    // handle both in one place.
                    loginCallback.onLoginError(accountKitError.getDetailErrorCode());
                }
            }
        };

        AccountKit.getCurrentAccount(callback);

    }
}
