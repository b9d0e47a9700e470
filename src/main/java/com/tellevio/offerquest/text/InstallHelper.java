package com.tellevio.offerquest.text;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Checks, opens and installs the offers' apps.
 */
public class InstallHelper {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask only whether the package exists, and any NameNotFoundException means it
            // is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        // This is null when the package is missing or has no launcher activity, and then nothing
        // opens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets a non-activity context, such as the application, start the app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens a market:// link in the store app, or its web page when no store app is there.
     */
    public static void openInMarket(Context context, String marketUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String web = marketUrl.replace("market://", "https://play.google.com/store/apps/");
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * A freshly installed offer app is opened, which starts its first day.
     */
    public static void onAppInstalled(Context context, String packageName) {
        // Nothing opens when the app has no launch intent.
        openApp(context, packageName);
    }
}
