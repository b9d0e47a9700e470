/*
 * Connects the Vungle SDK to the BaseRewardedVideo lifecycle for the single placement in
 * rewardConfig. setupSdk and the code-9 error paths run initSdk, whose success callback loads the
 * placement. loadAd and showAd post their SDK calls to the activity's UI thread. SDK callbacks are
 * passed on to the base-class hooks onAdLoaded, onAdOpened, onAdClosed and onAdError. The two
 * callback objects are fields, so every load and play reuses the same instances. reloadAd and
 * isReady consult only the SDK; the other entry points first return early when activityRef is null
 * or cleared.
 */
package com.dorvotor.wagyu.appgo.module.ads;

import android.util.Log;

import com.evsavel.giftcommon.analytics.EventTracker;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.Arrays;
import java.util.List;

public class VungleAdapter extends BaseRewardedVideo {
    /**
     * Only a successful load is reported to the base class; a load error just checks whether the
     * SDK must be set up again.
     */
    private final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            onAdLoaded();
        }

        @Override
        public void onError(String id, Throwable throwable) {
            try {
                // A throwable that is not a VungleException fails this cast and is ignored by the
                // empty catch.
                int errorCode = ((VungleException) throwable).getExceptionCode();
                // error code 9: SDK needs to be initialized again
                if (errorCode == 9) {
                    initSdk();
                }
            } catch (ClassCastException e) {
            }
        }
    };

    private final PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String id) {
            onAdOpened();
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean clicked) {
            // The completed and clicked flags are not passed on, so a finished view and a skipped
            // one both arrive as onAdClosed.
            onAdClosed();
        }

        @Override
        public void onError(String id, Throwable throwable) {
            // The error is reported to the base class before any re-init, so listeners hear about
            // it even when the SDK then restarts.
            onAdError();
            try {
                int errorCode = ((VungleException) throwable).getExceptionCode();
                // error code 9: SDK needs to be initialized again
                if (errorCode == 9) {
                    initSdk();
                }
            } catch (ClassCastException e) {
            }
        }
    };

    /**
     * Initializes the SDK for this config's app and single placement, then loads that placement
     * once init succeeds. Because both error callbacks call this method on code 9, a repeated
     * failure triggers another init. Nothing happens once the activity is gone.
     */
    private void initSdk() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        String appId = rewardConfig.appId;

        List<String> ids = Arrays.asList(new String[]{rewardConfig.placementId});

        InitCallback callback = new InitCallback() {
            @Override
            public void onSuccess() {
                Log.d("INIT_VUNGLE", "succ.");
                // Loading happens here rather than in setupSdk because Vungle.loadAd needs a
                // finished init.
                Vungle.loadAd(rewardConfig.placementId, loadCallback);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("INIT_VUNGLE", "err.");
            }

            @Override
            public void onAutoCacheAdAvailable(String id) {
            }
        };

        // The application context is taken from activityRef, checked live above.
        Vungle.init(ids, appId, activityRef.get().getApplicationContext(), callback);
    }

    @Override
    public void setupSdk() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        initSdk();
    }

    @Override
    public void loadAd() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        // The load is skipped while init is still pending; the init success callback loads the
        // placement instead.
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Vungle.isInitialized()) {
                    Vungle.loadAd(rewardConfig.placementId, loadCallback);
                } else {
                    Log.d("", "");
                }
            }
        });
    }

    @Override
    public void showAd() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The watch event is logged on every call, even when canPlayAd is false and
                // nothing plays.
                EventTracker.logEvent("watch_video", "platform", "vungle");
                if (Vungle.canPlayAd(rewardConfig.placementId)) {
                    Vungle.playAd(rewardConfig.placementId, new AdConfig(),
                            playCallback);
                }
            }
        });
    }

    @Override
    public void reloadAd() {
        // Unlike loadAd, this runs on the caller's thread and does not check activityRef.
        if (Vungle.isInitialized()) {
            Vungle.loadAd(rewardConfig.placementId, loadCallback);
        }
    }

    @Override
    public boolean isReady() {
        return Vungle.canPlayAd(rewardConfig.placementId);
    }

    @Override
    public void setType() {
        type = InterstitialAdManager.AdNetwork.VUNGLE;
    }
}
