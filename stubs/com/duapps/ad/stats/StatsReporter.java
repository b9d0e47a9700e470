package com.duapps.ad.stats;

import android.content.Context;

import com.duapps.ad.base.LogHelper;

/** Stand-in for the DU ad SDK (an ad service): cache statistics, written to the log. */
public class StatsReporter {
    public static void reportEmptyCache(Context context, int sid) {
        LogHelper.d("DuStats", "empty cache, sid = " + sid);
    }

    public static void reportCacheResult(Context context, String result, int sid) {
        LogHelper.d("DuStats", "cache " + result + ", sid = " + sid);
    }
}
