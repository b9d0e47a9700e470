package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.d.a_2;
import com.applovin.d.c_2;

/**
 * Stand-in for the AppLovin SDK (an ad service): an incentivized video that reports itself loaded
 * after a preload and, shown, reports it displayed, then hidden, on the main thread.
 */
public class d_2 {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private a_2 ad;

    /** Creates the video for an activity. */
    public static d_2 a(Activity activity) {
        return new d_2();
    }

    /** Whether an ad is ready to show. */
    public boolean a() {
        return ad != null;
    }

    /** Preloads an ad. */
    public void a(com.applovin.d.d_2 listener) {
        mainHandler.post(() -> {
            ad = new a_2();
            if (listener != null) listener.a(ad);
        });
    }

    /** Shows the loaded ad; the reward, playback and click listeners are not used here. */
    public void a(Activity activity, Object rewardListener, Object playbackListener, c_2 displayListener, Object clickListener) {
        final a_2 shown = ad;
        if (shown == null) return;
        ad = null;
        mainHandler.post(() -> {
            if (displayListener != null) {
                displayListener.b(shown);
                displayListener.a_(shown);
            }
        });
    }
}
