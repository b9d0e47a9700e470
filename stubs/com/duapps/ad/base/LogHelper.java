package com.duapps.ad.base;

import android.util.Log;

/** Stand-in for the DU ad SDK (an ad service): its log. */
public class LogHelper {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
