/*
 * Holds the lifecycle shared by the rewarded-video network adapters. initialize stores a weak
 * activity reference, the config and a VideoListener, then calls setType and setupSdk in that
 * order; callers later use loadAd, isReady and show. Subclasses translate SDK callbacks into the
 * on* handlers. These update the loaded flag, show or dismiss the loading dialog, log an analytics
 * event keyed by getType() and notify the listener. A close also triggers reloadAd, so the adapter
 * refills itself after each view.
 */
package com.dorvotor.wagyu.appgo.module.ads;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.dorvotor.wagyu.appgo.R;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.evsavel.giftcommon.widget.LoadingDialog;
import com.brimevia.gameservice.service.user.pojo.RCAd;

import java.lang.ref.WeakReference;

public abstract class BaseRewardedVideo {
    /**
     * Weak, so a finished activity can be collected; get() may then return null.
     */
    protected WeakReference<AppCompatActivity> activityRef = null;
    protected InterstitialAdManager.AdNetwork type;
    /**
     * Set true on load and false on open or error. Only the default isReady reads it, and each
     * adapter in this module overrides that.
     */
    protected boolean loaded;
    protected RCAd rewardConfig;
    protected LoadingDialog loadingDialog;
    protected VideoListener listener;

    public interface VideoListener {
        void onAdLoaded(BaseRewardedVideo ad);

        void onAdOpened(BaseRewardedVideo ad);

        void onAdClosed(BaseRewardedVideo ad);

        void onAdClicked(BaseRewardedVideo ad);

        void onAdError(BaseRewardedVideo ad);
    }

    public void initialize(AppCompatActivity activity, RCAd rewardConfig, VideoListener listener) {
        activityRef = new WeakReference<>(activity);
        this.rewardConfig = rewardConfig;
        this.listener = listener;
        // setType runs first, so the type is in place before any SDK callback logs it.
        setType();
        setupSdk();
    }

    public abstract void setupSdk();

    public abstract void loadAd();

    public abstract void showAd();

    public abstract void reloadAd();

    public abstract void setType();

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    /**
     * Reuses an existing dialog and creates one only for a live activity. showAd runs regardless,
     * so the dialog stays up until a later open, close or error dismisses it.
     */
    public void show() {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            loadingDialog = new LoadingDialog(activityRef.get());
            loadingDialog.setMessage(activityRef.get().getString(R.string.loading));
            loadingDialog.show();
        }
        showAd();
    }

    public boolean isReady() {
        return loaded;
    }

    public void onAdLoaded() {
        if (listener != null) {
            // The listener runs before loaded is set, so a base isReady() call made from inside it
            // still sees false.
            listener.onAdLoaded(this);
        }
        loaded = true;
        InterstitialAdManager.AdNetwork mType = getType();
        if (mType != null) {
            EventTracker.logEvent("OfferWallEvent", mType.name(), "onOfferWallLoaded");
            Log.d("BaseVideo", "onOfferWallLoaded: " + mType);
        }
    }

    public void onAdOpened() {
        if (listener != null) {
            listener.onAdOpened(this);
        }
        dismissLoading();
        loaded = false;
        InterstitialAdManager.AdNetwork mType = getType();
        if (mType != null) {
            EventTracker.logEvent("OfferWallEvent", mType.name(), "onOfferWallOpened");
            Log.d("BaseVideo", "onOfferWallOpened: " + mType);
        }
    }

    public void onAdClosed() {
        dismissLoading();
        // Requests the next ad straight away, so the adapter is refilled after every close.
        reloadAd();
        InterstitialAdManager.AdNetwork mType = getType();
        if (mType != null) {
            EventTracker.logEvent("OfferWallEvent", mType.name(), "onOfferWallClosed");
            Log.d("BaseVideo", "onOfferWallClosed: " + mType);
        }
        // The listener is posted to the main looper. It therefore runs after this method returns,
        // on the main thread, whatever thread the SDK used.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed(BaseRewardedVideo.this);
                }
            }
        });
    }

    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
        InterstitialAdManager.AdNetwork mType = getType();
        if (mType != null) {
            EventTracker.logEvent("OfferWallEvent", mType.name(), "onOfferWallClicked");
            Log.d("BaseVideo", "onOfferWallClicked: " + mType);
        }
    }


    public void onAdError() {
        // Queued to the main thread ahead of the state reset below; the listener runs there, not
        // on the SDK's calling thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdError(BaseRewardedVideo.this);
                }
            }
        });

        dismissLoading();
        loaded = false;
        InterstitialAdManager.AdNetwork mType = getType();
        if (mType != null) {
            EventTracker.logEvent("OfferWallEvent", mType.name(), "onOfferWallError");
            Log.d("BaseVideo", "onOfferWallError: " + mType);
        }
    }

    public InterstitialAdManager.AdNetwork getType() {
        return type;
    }

    private void dismissLoading() {
        if (loadingDialog != null && activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            loadingDialog.dismiss();
        }
    }

}
