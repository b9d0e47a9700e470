/*
 * Static wrapper around one private SharedPreferences file named "SettingPref", holding flags such
 * as first sign-in and whether the rate-us prompt was shown. init must be called before the
 * setters and isFirstSignIn, because they read the static prefs field without a null check.
 */
package com.evsavel.giftcommon.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    private static Context appContext = null;
    public static SharedPreferences prefs = null;

    private static String umengCoinsAmountKey = "KEY_UMENG_CONIS_AMOUNT";
    private static String rateUsShowedKey = "KEY_APP_RATE_US_SHOWED";
    private static String appInstallTimeKey = "KEY_APP_INSTALL_TIME";
    private static String uploadUserCoinsNumKey = "KEY_UPLOAD_USER_COINS_NUM";
    private static String uploadUserCoinsTimeKey = "KEY_UPLOAD_USER_COINS_TIMETEMP";

    public static String inputReferralDialogKey = "key_input_referaal_dialog";

    public static String firstGuideShowKey = "key_first_guide_show";
    public static String secondGuideShowKey = "key_second_guide_show";
    public static String thirdGuideShowKey = "key_third_guide_show";

    private static String videoShowKey = "key_video_show";
    private static String userScratchCountKey = "KEY_USER_SCRATCH_COUNT";

    private static String fokShowKey = "key_fok_show";


    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held by this static field.
        appContext = context.getApplicationContext();
        ensurePrefs();
    }

    private static void ensurePrefs() {
        // Opens the file once, and repeated init calls reuse the same instance.
        if (null == prefs) {
            prefs = appContext.getSharedPreferences("SettingPref", Context.MODE_PRIVATE);
        }
    }

    public static void setFirstSignIn(boolean first) {
        prefs.edit().putBoolean("is_first_sign_in", first).apply();
    }

    public static boolean isFirstSignIn() {
        // Defaults to true, so a fresh install counts as a first sign-in until
        // setFirstSignIn(false) is stored.
        return prefs.getBoolean("is_first_sign_in", true);
    }

    private static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply writes to disk asynchronously, while the in-memory value changes at once.
        editor.apply();
    }

    public static boolean isRateUsShowed() {
        // Unlike the other readers, this one answers false when init has not run yet.
        return prefs != null ? prefs.getBoolean(rateUsShowedKey, false) : false;
    }

    public static void setRateUsShowed(boolean showed) {
        saveBoolean(rateUsShowedKey, showed);
    }
}
