package com.duapps.ad.loader;

import com.duapps.ad.AdError;
import com.duapps.ad.entity.ads.AdItem;

import java.util.List;

/**
 * Ad loading callback
 *
 */
public interface AdLoadListener {
    /**
     * called when ad is loaded
     */
    void onAdsLoaded(List<AdItem> cachedAds);

    /**
     * called when any exception happens
     */
    void onError(AdError error);
}
