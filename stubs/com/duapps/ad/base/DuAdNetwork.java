package com.duapps.ad.base;

import android.content.Context;

/** Stand-in for the DU ad SDK (an ad service): its start, given the placement ids as JSON. */
public class DuAdNetwork {
    public static void init(Context context, String placementJson) {
        AdConfigManager.getInstance(context).configure(placementJson);
    }
}
