package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads (an ad service): a rewarded video that reports itself loaded after
 * a load and, shown, reports it opened, then closed, on the main thread as the SDK does.
 */
public class RewardedVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        mainHandler.post(() -> {
            if (listener == null) return;
            if (adUnitId == null) {
                listener.onRewardedVideoAdFailedToLoad(1);
                return;
            }
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Never calls onRewarded; the real SDK does after a full watch.
        mainHandler.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoAdClosed();
        });
    }
}
