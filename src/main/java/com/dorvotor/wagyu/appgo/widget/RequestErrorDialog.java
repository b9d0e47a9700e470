/*
 * Builds and shows AlertDialogs for a failed request, all titled ifun_request_error. The two
 * ApiException entry points take their message from the exception and can add a contact-us button
 * that sends a feedback email. The plain-message entry point has no contact button. Each one
 * returns null for a null context. Each returns the created dialog without showing it when the
 * context is an Activity that is finishing or destroyed.
 */
package com.dorvotor.wagyu.appgo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dorvotor.wagyu.appgo.BaseApplication;
import com.dorvotor.wagyu.appgo.R;
import com.brimevia.gameservice.net.ApiException;
import com.evsavel.giftcommon.util.FeedbackMailer;
import com.evsavel.giftcommon.util.UserSession;

public class RequestErrorDialog {
    /**
     * Delegates with isFeedback set to true, so this form always offers the contact-us button.
     */
    public static AlertDialog showErrorDialog(final Context context, final ApiException exception, final OnRetryListener listener) {
        return showErrorDialogWithContact(context, true, exception, listener);
    }

    public static AlertDialog showErrorDialogWithContact(final Context context, boolean isFeedback, final ApiException exception, final OnRetryListener listener) {
        if (context == null) {
            return null;
        }
        String cancel = context.getString(R.string.loading_cancel);
        // With a listener the positive button reads retry and calls onRetry. Without one it is
        // labelled as cancel, and pressing it only closes the dialog.
        String retry = listener != null ? context.getString(R.string.loading_retry) : cancel;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.ifun_request_error)
                .setMessage(exception.getErrorMessage())
                .setPositiveButton(retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onRetry();
                        }
                    }
                });
        // The contact button gathers the user id, the app name and the remote-config feedback
        // address when it is clicked, not when the dialog is built.
        if (isFeedback) {
            builder.setNegativeButton(R.string.loading_dialog_failed_contact_us, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FeedbackMailer.sendFeedbackEmail(context, exception, UserSession.getInstance().getUserInfo().userId, "1.1.7", context.getString(R.string.app_name),
                        BaseApplication.getInstance().getRemoteConfig().miscConfig.feedbackAddress);
                }
            });
        }
        AlertDialog dialog = builder.create();
        // Showing a dialog for an Activity that is finishing or destroyed can fail because its
        // window token is no longer valid. In that case the dialog is built but not shown, so
        // callers still get a non-null object.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return dialog;
            }
        }
        dialog.show();
        return dialog;
    }

    /**
     * The same dialog as the ApiException form, but with a caller-supplied message and no contact
     * button. Its cancel label comes from R.string.cancel rather than loading_cancel.
     */
    public static AlertDialog showErrorDialog(final Context context, String errorMsg, final OnRetryListener listener) {
        if (context == null) {
            return null;
        }
        String cancel = context.getString(R.string.cancel);
        String retry = listener != null ? context.getString(R.string.loading_retry) : cancel;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.ifun_request_error);
        builder.setMessage(errorMsg);
        builder.setPositiveButton(retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
        AlertDialog dialog = builder.create();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return dialog;
            }
        }
        dialog.show();
        return dialog;
    }

}
