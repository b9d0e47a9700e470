/*
 * Builds and launches a feedback email, then logs an analytics event. The message combines a
 * localized hint string, optional error details from an ApiException, the user id, and a device
 * summary of brand, OS release, screen density bucket and screen size class. The email goes out
 * through a system chooser, so the user picks the mail app and nothing is sent automatically.
 */
package com.evsavel.giftcommon.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.evsavel.giftcommon.R;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.brimevia.gameservice.net.ApiException;
import com.brimevia.gameservice.util.DeviceUtils;

public class FeedbackMailer {
    public static void sendFeedbackEmail(Context context, ApiException exception, String userId, String userIdPrefix, String appName, String emailAddress) {
        if (null == context) {
            return;
        }
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        // Define 'to' recipient.
        final String[] recipients = new String[]{emailAddress};
        // Define 'subject'.
        final String subject = "Feedback for " + appName + userIdPrefix;
        String screenDpi = "Unknown";
        // Densities outside the four listed buckets, such as XXHDPI, leave the value "Unknown", as
        // do missing resources.
        final int densityDpi = (context.getResources() != null) ? context.getResources().getDisplayMetrics().densityDpi : 0;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                screenDpi = "LDPI";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                screenDpi = "MDPI";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                screenDpi = "HDPI";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                screenDpi = "XHDPI";
                break;
        }

        String screenSize = "Unknown";
        // The mask keeps only the size bits of screenLayout. XLARGE and undefined sizes stay
        // "Unknown".
        final int screenLayout = (context.getResources() != null) ? (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) : 0;
        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenSize = "Small screen";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenSize = "Normal screen";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenSize = "Large screen";
                break;
        }
        final String deviceInfo = "Device Brand: " + Build.BRAND + "\nOS Version: " + Build.VERSION.RELEASE + "\nScreen Density: " + screenDpi + "\nScreen Size: " + screenSize;

        // Define the email 'message' text.
        String message = null;
        // Without an exception, the lines for error code, message and Android ID are omitted.
        if (exception != null) {
            final String exInfo = "code: " + exception.getErrorCode() + "\ne1: " + exception.getErrorMessage() + "\ne3: " + DeviceUtils.getAndroidId();
            message = context.getString(R.string.loading_email_app_error_to_us_hint) + "\n\n\n" + exInfo + "\nuserId: " + userId + "\n" + deviceInfo;
        } else {
            message = context.getString(R.string.loading_email_app_error_to_us_hint) + "\n\n\n" + "userId: " + userId + "\n" + deviceInfo;
        }

        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);

        // A launch failure, such as no app able to handle the chooser, is swallowed, so the caller
        // gets no signal.
        try {
            //start the email client
            context.startActivity(Intent.createChooser(emailIntent, appName + " Feedback"));
        } catch (Exception e) {
        }

        // Logged whenever the context is non-null, whether or not the chooser started.
        EventTracker.logEvent("email", "reason", "sendError");
    }
}
