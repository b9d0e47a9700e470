/*
 * Shows long toasts on the UI thread from any thread that holds an Activity. A null Activity or an
 * empty message shows nothing.
 */
package com.evsavel.giftcommon.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Activity activity, String msg) {
        showLongToast(activity, msg);
    }

    public static void showToastRes(Activity activity, int msgRes) {
        if (null != activity) {
            // Resolves the string resource only after the null check, because getString on a null
            // Activity would throw.
            showToast(activity, activity.getString(msgRes));
        }
    }

    private static void showToastWithDuration(final Activity activity, final String msg, final int toastDuration) {
        if (null == activity || TextUtils.isEmpty(msg)) {
            return;
        }
        // The Runnable captures only the application context, the message and the duration, not
        // the Activity itself.
        final Context appContext = activity.getApplication();
        // runOnUiThread runs the Runnable at once when already on the UI thread, and otherwise
        // posts it there.
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, msg, toastDuration).show();
                    }
                }
        );
    }

    public static void showLongToast(Activity activity, String msg) {
        showToastWithDuration(activity, msg, Toast.LENGTH_LONG);
    }
}
