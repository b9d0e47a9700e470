/*
 * Keeps a bounded, in-memory cache of ads for one placement, keyed by their AdData. loadCache asks
 * AdRequester for ads only when the network is up, no request is in flight and the cache is empty.
 * loadCallback then filters the response and fills the map up to maxCacheSize. drainCache hands
 * out every cached item and empties the map, while a local broadcast receiver drops entries whose
 * pre-parse result arrives with any type other than 1. Each access to the map is synchronized on
 * the map itself; the loading, failed and requested flags come from BaseAd.
 */
package com.duapps.ad.loader.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.duapps.ad.AdCallback;
import com.duapps.ad.base.AdDataHelper;
import com.duapps.ad.base.AdDataStore;
import com.duapps.ad.base.AdRequester;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.RequestCallback;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.entity.Cache;
import com.duapps.ad.entity.ads.AdItem;
import com.duapps.ad.entity.ads.BaseAd;
import com.duapps.ad.internal.utils.Utils;
import com.duapps.ad.stats.StatsReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告缓存管理类
 */
public class AdCacheManager extends BaseAd {

    /**
     * Insertion order is kept, so drainCache returns items in the order the callback stored them.
     * An AdData equal to an existing key replaces that entry instead of adding a new one.
     */
    private LinkedHashMap<AdData, AdItem> cacheMap = new LinkedHashMap<AdData, AdItem>();

    /**
     * Delegates to drainCache, which empties the map, so each cached item is handed out at most
     * once.
     */
    @Override
    public Object takeAds() {
        return drainCache();
    }

    private int maxCacheSize;

    /**
     * 创建缓存管理对象
     */
    public AdCacheManager(Context context, int pid, long requestInterval, int maxCacheSize, AdCallback listener) {
        super(context, pid, requestInterval);
        setMaxCacheSize(maxCacheSize);
        this.listener = listener;
        this.adType = 2;
        // Runs in the constructor, so the receiver starts pruning as soon as the manager exists.
        registerCacheReceiver();
    }

    /**
     * 创建缓存管理对象
     */
    public AdCacheManager(Context context, int pid, long requestInterval, int maxCacheSize) {
        this(context, pid, requestInterval, maxCacheSize, null);
    }

    // sizes outside 1..10 fall back to 10
    private void setMaxCacheSize(int maxCacheSize) {
        if (maxCacheSize <= 10 && maxCacheSize > 0) {
            this.maxCacheSize = maxCacheSize;
        } else {
            this.maxCacheSize = 10;
        }
    }

    /**
     * 加载缓存
     */
    @Override
    public void loadCache(boolean isForce) {
        super.loadCache(isForce);

        if (!Utils.isNetworkAvailable(context)) {
            LogHelper.i("DownloadAdsManager", "network error && sid = " + sid);
            return;
        }

        if (loading) {
            return;
        }

        // A non-empty cache suppresses a new request, so the cache is refilled only after
        // drainCache empties it or the receiver prunes every entry.
        int size = getCacheSize();

        if (size > 0) {
            LogHelper.i("DownloadAdsManager", "Do not need to load");
            return;
        }

        // failed is cleared for the new attempt. loading and requested mark that a request was
        // issued, and loading makes later calls return early until a callback clears it.
        failed = false;
        AdRequester.getInstance(context).requestAds(Integer.valueOf(sid), 1, loadCallback, 10);
        loading = true;
        requested = true;
    }

    /**
     * Keeps ads whose package is not installed and that report themselves valid, collecting them
     * into a new list.
     */
    private List<AdData> filterValid(List<AdData> ads) {
        List<AdData> list = new ArrayList<AdData>();
        for (AdData ad : ads) {
            if (!Utils.isAppInstalled(context, ad.pkg) && ad.isValid())
                list.add(ad);
        }
        return list;
    }

    RequestCallback<AdModel> loadCallback = new RequestCallback<AdModel>() {

        @Override
        public void onFail(int code, String msg) {
            failed = true;
            loading = false;
            LogHelper.d("DownloadAdsManager", "fail to get cache -" + msg);
        }

        @Override
        public void onSuccess(int code, AdModel model) {
            // A non-200 code or a missing model ends the load without setting failed, unlike
            // onFail and the empty-result case below.
            if (code != 200 || model == null) {
                loading = false;
                return;
            }
            // Installed-app and validity filtering runs first, then AdDataHelper.filter applies
            // its own filtering to the survivors.
            List<AdData> ads = AdDataHelper.filter(context, filterValid(model.ads));

            synchronized (cacheMap) {
                if (ads.size() <= 0) {
                    StatsReporter.reportEmptyCache(context, sid);
                    failed = true;
                    loading = false;
                    return;
                }
                // Only as many ads as fit are stored. With maxCacheSize 10, 3 cached and 12 usable
                // ads, availableSize is 7 and the first 7 are taken. A null or invalid ad among
                // those is skipped and is not replaced by a later one.
                int availableSize = maxCacheSize - getCacheSize();
                int storeSize = ads.size() > availableSize ? availableSize : ads.size();
                for (int i = 0; i < storeSize; i++) {
                    AdData ad = ads.get(i);
                    if (ad != null && ad.isValid()) {
                        cacheMap.put(ad, new Cache(context, ad, null));
                    }
                }
                LogHelper.d("DownloadAdsManager", "store data into cache list -- list.size = " + cacheMap.size());
            }
            loading = false;
        }

        @Override
        public void onStart() {
            LogHelper.d("DownloadAdsManager", "start load cache data--");
            loading = true;
        }
    };

    /**
     * get cache size
     */
    @Override
    public int getCacheSize() {
        synchronized (cacheMap) {
            return cacheMap.size();
        }
    }

    /**
     * 取出缓存
     *
     * @return AdItem list
     */
    public List<AdItem> drainCache() {
        // Traversal, store removal and clearing all happen under one lock, so neither the callback
        // nor the receiver can change the map between reading and clearing.
        List<AdItem> result = new ArrayList<AdItem>();
        synchronized (cacheMap) {
            List<AdData> removeAdDatas = new ArrayList<AdData>();
            for (Map.Entry<AdData, AdItem> cache : cacheMap.entrySet()) {
                AdData data = cache.getKey();
                AdItem cacheAd = cache.getValue();

                // AdData of type 2 is also removed from AdDataStore; other entries are only
                // dropped from the map.
                if (data != null && data.type == 2) {
                    removeAdDatas.add(data);
                }

                if (cacheAd != null)
                    result.add(cacheAd);

            }

            if (removeAdDatas.size() > 0) {

                AdDataStore.getInstance(context).remove(removeAdDatas);
            }

            cacheMap.clear();
        }
        // Reported after the lock is released; an empty drain is reported as FAIL.
        StatsReporter.reportCacheResult(context, (result.size() == 0 ? "FAIL" : "OK"), sid);
        return result;
    }

    private BroadcastReceiver cacheReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            if ("action_notify_preparse_cache_result".equals(action)) {

                // When the extras are absent, the id defaults to -1 and the result type to 0, and
                // type 0 counts as a removal.
                long adId = intent.getLongExtra("ad_id", -1);
                int parseResultType = intent.getIntExtra("parse_result_type", 0);

                synchronized (cacheMap) {
                    if (cacheMap.size() > 0) {
                        Iterator<AdData> keys = cacheMap.keySet().iterator();
                        while (keys.hasNext()) {
                            AdData cacheAdData = keys.next();
                            // Removal goes through the iterator so the key set is not modified
                            // behind the loop.
                            if (cacheAdData.id == adId && parseResultType != 1) {
                                keys.remove();
                            }
                        }
                    }
                }

            }

        }
    };

    private void registerCacheReceiver() {
        // Any exception while registering is ignored, which leaves the cache without pre-parse
        // pruning.
        try {

            LocalBroadcastManager.getInstance(this.context).registerReceiver(
                    cacheReceiver, new IntentFilter("action_notify_preparse_cache_result"));
        } catch (Exception e) {
        }
    }
}
