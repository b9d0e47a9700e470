package com.dorvotor.wagyu.appgo.module.ads;

import com.evsavel.giftcommon.analytics.EventTracker;

/**
 * AppLovin incentivized video; the ad and its listener exist only if the activity was live during
 * setup.
 */
public class AppLovinRewardedVideo extends BaseRewardedVideo {
    private com.applovin.adview.d_2 incentivizedAd;
    private com.applovin.d.d_2 adListener;

    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean isReady() {
        // Not ready when setupSdk skipped creation because the activity was gone.
        return incentivizedAd != null && incentivizedAd.a();
    }


    @Override
    public void setupSdk() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            incentivizedAd = com.applovin.adview.d_2.a(activityRef.get());

            adListener = new com.applovin.d.d_2() {
                @Override
                public void a(com.applovin.d.a_2 ad) {
                    onAdLoaded();
                }

                @Override
                public void a(int i) {
                    onAdError();
                }
            };
        }

    }

    @Override
    public void loadAd() {
        if (incentivizedAd != null) incentivizedAd.a(adListener);
    }

    @Override
    public void showAd() {
        // Shows only with a live activity and a loaded ad; otherwise the loading dialog from
        // show() stays open.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing() && incentivizedAd.a()) {
            incentivizedAd.a(activityRef.get(), null, null, new com.applovin.d.c_2() {
                @Override
                public void b(com.applovin.d.a_2 ad) {
                    // Opening is logged as a watch event before the base open handling runs.
                    EventTracker.logEvent("watch_video", "platform", "applvoin");
                    onAdOpened();
                }

                @Override
                public void a_(com.applovin.d.a_2 ad) {
                    onAdClosed();
                }
            }, null);
        }
    }

    @Override
    public void reloadAd() {
        if (incentivizedAd != null) incentivizedAd.a(adListener);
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
