/*
 * Wraps an ad request for one placement id. The constructor checks that the pid is in the ad
 * configuration, and only then gets the shared AdProvider, creates a request for the given count
 * and attaches a forwarding listener. load() starts that request. Results reach whichever
 * AdLoadListener was last passed to setListener, because the forwarding listener reads the field
 * at callback time. An unconfigured pid leaves the loader inert: load() only logs an error.
 */
package com.duapps.ad.loader;

import android.content.Context;
import android.util.Log;

import com.duapps.ad.AdError;
import com.duapps.ad.base.AdConfigManager;
import com.duapps.ad.entity.ads.AdItem;
import com.duapps.ad.loader.request.AdProvider;
import com.duapps.ad.loader.request.AdRequest2;

import java.util.List;

/**
 * AdLoader用于加载广告数据
 *
 */
public class AdLoader {
    private static AdLoadListener EMPTY_LISTENER = new AdLoadListener() {
        @Override
        public void onAdsLoaded(List<AdItem> cachedAds) {

        }

        @Override
        public void onError(AdError error) {

        }
    };
    /**
     * Attached to the request once, in the constructor. It reads listener on every callback, so
     * setListener may be called before or after load(), and a null listener simply drops the
     * result.
     */
    private AdLoadListener internalListener = new AdLoadListener() {
        @Override
        public void onAdsLoaded(List<AdItem> cachedAds) {
            if (listener != null) {
                listener.onAdsLoaded(cachedAds);
            }
        }

        @Override
        public void onError(AdError error) {
            if (listener != null) {
                listener.onError(error);
            }
        }
    };
    private Context context;
    private int pid;
    private AdProvider provider;
    private AdRequest2 request;
    private AdLoadListener listener;

    /**
     * False when the pid is missing from the configuration. In that case the constructor returns
     * early and provider and request stay null, so load() must check this flag before touching
     * request.
     */
    private boolean configured;

    /**
     * 创建广告加载类
     * @param context           Context
     * @param pid               广告位id
     * @param count             广告加载数量
     */
    public AdLoader(Context context, int pid, int count){
        this.context = context;
        this.pid = pid;
        this.configured = AdConfigManager.getInstance(context).isPidConfigured(pid);
        if (!configured) {
            Log.e("DAP", "DAP Pid:" + this.pid + "cannot found in List configuration json file");
            return;
        }
        this.provider = AdProvider.getInstance(this.context.getApplicationContext());
        request = provider.createRequest(pid, count);

        request.setListener(internalListener);
        configured = AdConfigManager.getInstance(context).isPidConfigured(pid);
        if (!configured) {
            Log.e("DAP", "DAP Pid:" + this.pid + "cannot found in List configuration json file");
        }
    }

    /**
     * 发起广告加载
     */
    public void load() {
        if (!configured) {
            Log.e("DAP", "DAP Pid:" + this.pid
                    + "cannot found in List configuration json file");
            return;
        }

        // Reached only when configured is true, which means the constructor got past its early
        // return and created request.
        request.load();
    }

    /**
     * 加载回调
     * @param listener      AdLoadListener
     */
    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }
}
