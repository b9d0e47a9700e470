package com.duapps.ad.loader.request;

import android.content.Context;

/** Stand-in for the DU ad SDK (an ad service): creates ad requests for a placement. */
public class AdProvider {
    private static AdProvider instance;
    private final Context context;

    private AdProvider(Context context) {
        this.context = context;
    }

    public static synchronized AdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AdProvider(context);
        }
        return instance;
    }

    public AdRequest2 createRequest(int pid, int count) {
        return new AdRequest2(context, pid, count);
    }
}
