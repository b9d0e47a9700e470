/*
 * Adapts the AppLovin incentivized interstitial to BaseRewardedVideo. setupSdk creates the ad and
 * a load listener only while the activity is alive. loadAd and reloadAd preload with that
 * listener, and showAd displays the ad with a display listener. Load success or failure, display
 * and hide are routed to the base handlers, and a hide reloads through the base onAdClosed.
 */
package com.dorvotor.wagyu.appgo.module.ads;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.evsavel.giftcommon.analytics.EventTracker;

public class AppLovinRewardedVideo extends BaseRewardedVideo {
    private AppLovinIncentivizedInterstitial incentivizedAd;
    private AppLovinAdLoadListener adListener;

    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean isReady() {
        // Not ready when setupSdk skipped creation because the activity was gone.
        return incentivizedAd != null && incentivizedAd.isAdReadyToDisplay();
    }


    @Override
    public void setupSdk() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            incentivizedAd = AppLovinIncentivizedInterstitial.create(activityRef.get());

            // One listener serves the first preload and every reload, so each result reaches
            // onAdLoaded or onAdError.
            adListener = new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    onAdLoaded();
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    onAdError();
                }
            };
        }

    }

    @Override
    public void loadAd() {
        // Does nothing if setupSdk skipped creation.
        if (incentivizedAd != null) incentivizedAd.preload(adListener);
    }

    @Override
    public void showAd() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing() && incentivizedAd.isAdReadyToDisplay()) {
            // Only the display listener is passed and the other slots are null, so only display
            // and hide events are observed here.
            incentivizedAd.show(activityRef.get(), null, null, new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {
                    // Analytics event sent before the base open handling dismisses the loading
                    // dialog.
                    EventTracker.logEvent("watch_video", "platform", "applvoin");
                    onAdOpened();
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    onAdClosed();
                }
            }, null);
        }
    }

    @Override
    public void reloadAd() {
        if (incentivizedAd != null) incentivizedAd.preload(adListener);
    }

    @Override
    public void setType() {
        type = InterstitialAdManager.AdNetwork.APPLOVIN;
    }

    @Override
    public InterstitialAdManager.AdNetwork getType() {
        return super.getType();
    }
}
