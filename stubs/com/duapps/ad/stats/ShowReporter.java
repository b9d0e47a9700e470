package com.duapps.ad.stats;

import android.content.Context;

import com.duapps.ad.base.LogHelper;

/** Stand-in for the DU ad SDK (an ad service): ad impressions, written to the log. */
public class ShowReporter {
    public static void reportShow(Context context, int placement) {
        LogHelper.d("DuStats", "show, placement = " + placement);
    }
}
