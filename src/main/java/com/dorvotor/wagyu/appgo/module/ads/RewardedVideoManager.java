/*
 * Process-wide entry point for rewarded video. setActivity stores a weak activity reference.
 * loadAds builds an InterstitialAdManager from VideoConfigs on a pooled thread and starts its
 * loading. That manager's VideoListener fans availability and close events out to the registered
 * VideoAvailabilityListeners. isReady and showAd delegate to the current manager, and showAd
 * installs the caller's callback before showing the next ad.
 */
package com.dorvotor.wagyu.appgo.module.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorvotor.wagyu.appgo.R;
import com.brimevia.gameservice.service.user.pojo.VideoConfigs;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RewardedVideoManager {

    private static ExecutorService executor =null;
    private WeakReference<Activity> activityRef =null;
    private static RewardedVideoManager instance =null;
    private InterstitialAdManager currentAd;
    private CopyOnWriteArrayList<VideoAvailabilityListener> listeners =new CopyOnWriteArrayList<>();

    private Handler handler =null;
    private ExecutorService singleExecutor =null;
    private boolean flag = false;

    private RewardedVideoManager() {
        // Each constructor call replaces the static pool; construction happens once through
        // getInstance.
        executor = Executors.newCachedThreadPool();
    }

    public static RewardedVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardedVideoManager.class) {
                if (instance == null) {
                    instance = new RewardedVideoManager();
                }
            }
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        if(activity!=null){
            activityRef =new WeakReference<>(activity);
            onActivitySet(activity);
            singleExecutor = Executors.newSingleThreadExecutor();
            handler =new Handler();
        }
    }

    private void onActivitySet(Activity activity){

    }

    public void loadAds(final VideoConfigs configs) {
        // Nothing loads until setActivity has stored a live activity and configs is non-null;
        // otherwise the call returns silently.
        if (executor != null && activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()&&configs!=null) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // Gives the pool thread its own looper, so code that creates Handlers while
                    // loading can run on it.
                    Looper.prepare();
                    // Each call replaces currentAd, so isReady and showAd only see the most recent
                    // load.
                    currentAd = new InterstitialAdManager(activityRef.get(), configs, new BaseRewardedVideo.VideoListener() {
                        @Override
                        public void onAdLoaded(BaseRewardedVideo ad) {
                            if(listeners!=null){
                                for(VideoAvailabilityListener listener:listeners){
                                    // A load reports available to every listener and an error
                                    // reports unavailable; opens and clicks are not forwarded.
                                    listener.onAvailabilityChanged(true);
                                }
                            }
                        }

                        @Override
                        public void onAdOpened(BaseRewardedVideo ad) {

                        }

                        @Override
                        public void onAdClosed(BaseRewardedVideo ad) {
                            if(listeners!=null){
                                for(VideoAvailabilityListener listener:listeners){
                                    listener.onAdClosed();
                                }
                            }
                        }

                        @Override
                        public void onAdClicked(BaseRewardedVideo ad) {

                        }

                        @Override
                        public void onAdError(BaseRewardedVideo ad) {
                            if(listeners!=null){
                                for(VideoAvailabilityListener listener:listeners){
                                    listener.onAvailabilityChanged(false);
                                }
                            }
                        }
                    });
                    currentAd.loadAds();
                    // Runs this thread's message loop, which occupies the thread until the looper
                    // is quit, so callbacks posted to it are delivered.
                    Looper.loop();
                }
            });
        }
    }

    public boolean isReady(){
        // False until loadAds has created a manager.
        return currentAd==null?false:currentAd.isReady();
    }

    public void showAd(final BaseRewardedVideo.VideoListener callback,boolean showError) {
        if (currentAd != null) {
            if (currentAd.isReady()) {
                // The callback is set before showNext, so the shown ad's events reach it.
                currentAd.setCallback(callback);
                currentAd.showNext();
            } else {
                // A not-ready ad shows a toast only when showError is true and the activity is
                // alive; with no manager yet, nothing happens.
                if (showError && activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                    Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.task_not_ready), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
}
