/*
 * Writes to Android's log under one tag. log and info both write at info level; debug writes at
 * debug level.
 */
package com.tellevio.offerquest.util.log;

import android.util.Log;

/**
 * The offer quest module's log.
 */
public class AppLogger {
    private static final String TAG = "OfferQuest";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
