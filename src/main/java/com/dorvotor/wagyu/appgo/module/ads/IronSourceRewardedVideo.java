/*
 * Connects the IronSource rewarded-video unit to BaseRewardedVideo through the SDK's static API.
 * setupSdk validates the integration, silences SDK logs and registers a listener that maps open,
 * close, availability, show failure and click onto the base handlers. It then sets the advertiser
 * id as the user id and initializes the SDK for offerwall and rewarded video. Readiness and
 * showing query IronSource directly, so loadAd and reloadAd do nothing.
 */
package com.dorvotor.wagyu.appgo.module.ads;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSourceRewardedVideo extends BaseRewardedVideo {

    @Override
    public void setupSdk() {
        IntegrationHelper.validateIntegration(activityRef.get());
        IronSource.setLogListener(new LogListener() {
            @Override
            public void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String message, int i) {
            }
        });

        String id = IronSource.getAdvertiserId(activityRef.get());
        // Set on the SDK's static API, so it replaces any rewarded-video listener registered
        // earlier.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {

            @Override
            public void onRewardedVideoAdOpened() {
                onAdOpened();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                onAdClosed();
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                // Only a true value is forwarded; losing availability does not call onAdError, so
                // loaded keeps its value.
                if (available)
                    onAdLoaded();
            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {

            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                onAdError();
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                onAdClicked();
            }
        });

        IronSource.setUserId(id);
        // Both ad units are requested here; IronSourceOfferwall also initializes the same SDK with
        // its own app id.
        IronSource.init(activityRef.get(), rewardConfig.appId, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.REWARDED_VIDEO);

    }

    @Override
    public void loadAd() {

    }

    @Override
    public void showAd() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            if (IronSource.isRewardedVideoAvailable()) {
                IronSource.showRewardedVideo();
            }
        }

    }

    @Override
    public void reloadAd() {

    }

    @Override
    public void setType() {

    }

    @Override
    public boolean isReady() {
        return IronSource.isRewardedVideoAvailable();
    }
}
