/*
 * Adapts a Facebook NativeAd to the AdItem interface for one placement. It records its creation
 * time so that isFresh can age it out after an hour. registerView binds the view for interaction
 * and then reports a show, and the cover and icon getters return null when the ad or its image is
 * missing. Equality and hashing depend only on the ad title.
 */
package com.duapps.ad.loader.cache;

import android.content.Context;
import android.view.View;

import com.duapps.ad.AdCallback;
import com.duapps.ad.entity.ads.AdItem;
import com.duapps.ad.stats.ShowReporter;
import com.facebook.ads.NativeAd;

/**
 * AdItem backed by a Facebook native ad.
 */
public class CachedAd implements AdItem {
    private AdCallback callback;
    private NativeAd nativeAd;
    private int placement;
    private Context context;
    private long loadTime;

    public CachedAd(Context context, int placement, NativeAd nativeAd) {
        this.context = context;
        this.placement = placement;
        this.nativeAd = nativeAd;
        // Creation time of this wrapper, not of the native ad, is the basis for isFresh.
        this.loadTime = System.currentTimeMillis();
    }

    @Override
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void registerView(View view) {
        try {
            nativeAd.registerViewForInteraction(view);
            // Runs only if registration did not throw; any exception from either call is ignored.
            ShowReporter.reportShow(context, placement);
        } catch (Exception e) {}
    }

    @Override
    public String getId() {
        return nativeAd.getId();
    }

    @Override
    public String getCoverUrl() {
        if (nativeAd != null && nativeAd.getAdCoverImage() != null)
            return nativeAd.getAdCoverImage().getUrl();
        return null;
    }

    @Override
    public String getIconUrl() {
        if (nativeAd != null && nativeAd.getAdIcon() != null)
            return nativeAd.getAdIcon().getUrl();
        return null;
    }

    @Override
    public String getTitle() {
        return nativeAd.getAdTitle();
    }

    @Override
    public String getDescription() {
        return null;
    }

    // fresh while loaded less than an hour ago
    @Override
    public boolean isFresh() {
        long loadDur = System.currentTimeMillis() - loadTime;
        // Example: 30 minutes elapsed gives 1,800,000 ms, under 3,600,000, so the ad is fresh. A
        // non-positive duration, as in the same millisecond or after the clock is set back, counts
        // as stale.
        return loadDur < 3600 * 1000 && loadDur > 0;
    }

    @Override
    public String getSource() {
        return "fb";
    }

    @Override
    public int getPriority() {
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        CachedAd other = (CachedAd) obj;
        // A missing title on either side makes the ads unequal, so two distinct instances without
        // titles never match.
        if (other.getTitle() == null || nativeAd.getAdTitle() == null) {
            return false;
        } else if (!nativeAd.getAdTitle().equals(other.getTitle())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash uses the title alone, so equal titles give equal hashes as equals requires; a
        // null title hashes to 31.
        result = prime * result + ((nativeAd.getAdTitle() == null) ? 0 : nativeAd.getAdTitle().hashCode());
        return result;
    }


}
