/*
 * Wraps the Google Mobile Ads rewarded-video singleton as a BaseRewardedVideo. setupSdk obtains
 * the ad and attaches a listener. That listener maps load, open, close and load-failure events
 * onto the base handlers, which drive the loaded flag, the loading dialog and the VideoListener.
 * Loading uses the placement id from rewardConfig. A close triggers reloadAd through the base
 * class, so the next video is fetched.
 */
package com.dorvotor.wagyu.appgo.module.ads;

import android.support.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMobRewardedVideo extends BaseRewardedVideo {

    private RewardedVideoAd rewardedVideo;

    @Override
    public void setupSdk() {
        // Assigned synchronously, so loadAd, showAd and isReady can use it even before the posted
        // listener registration runs.
        rewardedVideo = MobileAds.getRewardedVideoAdInstance(activityRef.get());
        // Listener registration and loadAd both go through runOnUiThread. A setup followed by a
        // load from the same thread therefore registers the listener before the request starts.
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedVideo.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        onAdLoaded();

                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        onAdOpened();

                    }

                    @Override
                    public void onRewardedVideoStarted() {

                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        onAdClosed();
                    }

                    // Reward delivery is not forwarded; only open and close reach the base class.
                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {

                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        onAdError();
                    }
                });

            }
        });
    }

    @Override
    public void loadAd() {
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedVideo.loadAd(rewardConfig.placementId, buildAdRequest());
            }
        });
    }

    @Override
    public void showAd() {
        rewardedVideo.show();
    }

    @Override
    public void reloadAd() {
        // Requests directly, without the runOnUiThread hop that loadAd uses; it runs from the base
        // onAdClosed.
        rewardedVideo.loadAd(rewardConfig.placementId, buildAdRequest());
    }

    @Override
    public void setType() {
        type = InterstitialAdManager.AdNetwork.ADMOB_MEDIATION;
    }

    @NonNull
    private AdRequest buildAdRequest() {
        // Registers five fixed test device ids, so those devices get test ads instead of live
        // ones; every other device gets a plain request.
        AdRequest.Builder builder = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("F1578CFE057EFD8E8862DA7A9D8B0066")
                .addTestDevice("B545F671DCF64DC06F1CD8FEB7E5CBD9")
                .addTestDevice("BB0689FF8AB2D7B0418FCEDBCF7E7CB1")
                .addTestDevice("5541427CFEB48E3EB77665055484EB4E");
        return builder.build();
    }

    @Override
    public boolean isReady() {
        return rewardedVideo.isLoaded();
    }

}
