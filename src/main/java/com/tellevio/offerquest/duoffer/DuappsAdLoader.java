/*
 * Wraps a native ad loader built by init from the context, placement id and count, and forwards
 * its results to one optional AdLoadListener.
 */
package com.tellevio.offerquest.duoffer;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class DuappsAdLoader {
    private com.duapps.ad.b.b_2 nativeLoader;
    private AdLoadListener listener;

    public void init(Context context, int placementId, int loadCount) {
        nativeLoader = new com.duapps.ad.b.b_2(context, placementId, loadCount);
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * init must run first, since nativeLoader is null until then. The callback is handed over
     * before nativeLoader.a() is called, and each branch logs and then notifies the listener only
     * when one is set.
     */
    public void load() {
        nativeLoader.a(new com.duapps.ad.b.a_2() {
            @Override
            public void a(List<com.duapps.ad.entity.b.a_2> ads) {
                Log.e("Duapp", "onAdLoaded = " + ads.size());
                if (listener != null) {
                    listener.onAdLoaded(ads);
                }
            }

            @Override
            public void a(com.duapps.ad.a_2 error) {
                Log.e("Duapp", "adError = " + error.a() + " ; " + error.b());
                if (listener != null) {
                    listener.onAdError();
                }
            }
        });
        nativeLoader.a();
    }

    public interface AdLoadListener {
        void onAdLoaded(List<com.duapps.ad.entity.b.a_2> ads);

        void onAdError();
    }
}
