package com.duapps.ad.entity.ads;

import android.content.Context;

import com.duapps.ad.AdCallback;

/** Stand-in for the DU ad SDK (an ad service): the base of an ad source for one placement. */
public abstract class BaseAd {
    protected final Context context;
    protected final int sid;
    protected final long requestInterval;
    protected AdCallback listener;
    protected int adType;
    protected volatile boolean loading;
    protected volatile boolean requested;
    protected volatile boolean failed;
    protected long lastLoadTime;

    public BaseAd(Context context, int pid, long requestInterval) {
        this.context = context;
        this.sid = pid;
        this.requestInterval = requestInterval;
    }

    public void loadCache(boolean isForce) {
        lastLoadTime = System.currentTimeMillis();
    }

    public abstract Object takeAds();

    public abstract int getCacheSize();
}
