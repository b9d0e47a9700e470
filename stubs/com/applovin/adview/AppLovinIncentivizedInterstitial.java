package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Stand-in for the AppLovin SDK (an ad service): an incentivized video that reports itself loaded
 * after a preload and, shown, reports it displayed, then hidden, on the main thread.
 */
public class AppLovinIncentivizedInterstitial {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AppLovinAd ad;

    /** Creates the video for a context. */
    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /** Whether an ad is ready to show. */
    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /** Preloads an ad. */
    public void preload(AppLovinAdLoadListener listener) {
        mainHandler.post(() -> {
            ad = new AppLovinAd();
            if (listener != null) listener.adReceived(ad);
        });
    }

    /** Shows the loaded ad; the reward, playback and click listeners are not used here. */
    public void show(Context context, Object rewardListener, Object playbackListener, AppLovinAdDisplayListener displayListener, Object clickListener) {
        final AppLovinAd shown = ad;
        if (shown == null) return;
        ad = null;
        // Unlike the SDK, no video plays here: hidden follows displayed at once.
        mainHandler.post(() -> {
            if (displayListener != null) {
                displayListener.adDisplayed(shown);
                displayListener.adHidden(shown);
            }
        });
    }
}
