/*
 * State lives in static fields that every caller shares. A shown video never reports
 * onRewardedVideoAdRewarded, which IronSource sends when a video is watched to the end.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the IronSource SDK (an ad service). After init the rewarded video and the
 * offerwall report themselves available; a shown video reports it opened, then closed, and is
 * available again; a shown offerwall opens the wall's screen and reports it opened, then closed.
 * Callbacks arrive on the main thread.
 */
public class IronSource {
    public enum AD_UNIT { OFFERWALL, REWARDED_VIDEO }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;
    private static Activity activity;
    private static String appKey;
    private static String userId;
    private static boolean videoAvailable;
    private static boolean offerwallAvailable;

    /**
     * The listener is dropped, so no log lines ever arrive, unlike IronSource, which passes its
     * log lines to it.
     */
    public static void setLogListener(LogListener listener) {
    }

    public static String getAdvertiserId(Context context) {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Activity hostActivity, String key, AD_UNIT... units) {
        activity = hostActivity;
        appKey = key;
        List<AD_UNIT> adUnits = Arrays.asList(units);
        mainHandler.post(() -> {
            if (adUnits.contains(AD_UNIT.REWARDED_VIDEO)) setVideoAvailable(true);
            if (adUnits.contains(AD_UNIT.OFFERWALL)) {
                offerwallAvailable = true;
                if (offerwallListener != null) offerwallListener.onOfferwallAvailable(true);
            }
        });
    }

    private static void setVideoAvailable(boolean available) {
        videoAvailable = available;
        if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
    }

    public static boolean isRewardedVideoAvailable() {
        return videoAvailable;
    }

    public static void showRewardedVideo() {
        if (!videoAvailable) return;
        setVideoAvailable(false);
        mainHandler.post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdOpened();
                rewardedVideoListener.onRewardedVideoAdClosed();
            }
            setVideoAvailable(true);
        });
    }

    public static void showOfferwall() {
        if (!offerwallAvailable || activity == null) return;
        activity.startActivity(new Intent("com.ironsource.OFFERWALL")
                .putExtra("app_key", appKey).putExtra("user_id", userId));
        mainHandler.post(() -> {
            if (offerwallListener != null) {
                offerwallListener.onOfferwallOpened();
                offerwallListener.onOfferwallClosed();
            }
        });
    }

    /**
     * Does nothing here, so onOfferwallAdCredited never fires, whereas IronSource asks its server
     * for the credits and reports them through that callback.
     */
    public static void getOfferwallCredits() {
    }
}
