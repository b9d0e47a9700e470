package com.dorvotor.wagyu.appgo.module.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.brimevia.gameservice.service.user.pojo.RCAd;
import com.brimevia.gameservice.service.user.pojo.VideoConfigs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only the networks whose interstitial config is enabled, sorted by their configured order;
 * showNext rotates through them in that order.
 */
public class InterstitialAdManager {
    private VideoConfigs config;
    private List<AdEntry> entries;
    private int currentIndex;
    private BaseRewardedVideo.VideoListener callback;

    public InterstitialAdManager(Context context, VideoConfigs config, @NonNull BaseRewardedVideo.VideoListener callback) {
        entries = new ArrayList<>();
        currentIndex = 0;

        this.config = config;
        this.callback = callback;

        // When config.enable is false the list stays empty, so isReady always returns false and
        // loadAds does nothing.
        if (config.enable) {
            AdEntry entry;
            RCAd adConfig;

            // Candidates are added in a fixed order, but the sort below decides the final order;
            // the other AdNetwork values are never looked up here.
            adConfig = this.config.getVideoAdByName(AdNetwork.VUNGLE.name());
            if (adConfig != null && adConfig.enable) {
                entry = new AdEntry(new VungleAdapter(), adConfig);
                entries.add(entry);
            }

            adConfig = this.config.getVideoAdByName(AdNetwork.APPLOVIN.name());
            if (adConfig != null && adConfig.enable) {
                entry = new AdEntry(new AppLovinRewardedVideo(), adConfig);
                entries.add(entry);
            }

            adConfig = this.config.getVideoAdByName(AdNetwork.ADMOB_MEDIATION.name());
            if (adConfig != null && adConfig.enable) {
                entry = new AdEntry(new AdMobRewardedVideo(), adConfig);
                entries.add(entry);
            }

            adConfig = this.config.getVideoAdByName(AdNetwork.IRONSOURCE.name());
            if (adConfig != null && adConfig.enable) {
                entry = new AdEntry(new IronSourceRewardedVideo(), adConfig);
                entries.add(entry);
            }

            // Collections.sort is stable, so entries with equal order keep the insertion order
            // above.
            Collections.sort(entries);//sort by config order, ascending

            for (AdEntry ad : entries) {
                // The cast requires the constructor's context to be an AppCompatActivity; any
                // other Context throws ClassCastException here.
                ad.adapter.initialize((AppCompatActivity) context, ad.config, this.callback);
            }
        }
    }

    /**
     * @return true if any ad is ready to show, else false
     */
    public boolean isReady() {
        boolean isAdReady = false;

        for (AdEntry ad : entries) {
            if (ad.adapter.isReady()) {
                isAdReady = true;
                break;
            }
        }

        return isAdReady;
    }

    /**
     * @description load all configured ads in config
     */
    public void loadAds() {
        for (AdEntry ad : entries) {
            ad.adapter.loadAd();
        }
    }

    /**
     * @description round-robin: starting at the current position, show the first ready ad,
     * wrapping around to the beginning of the list
     */
    public void showNext() {
        // The modulo keeps the start inside the list after currentIndex has grown past its size.
        // With 3 entries and currentIndex 4, the scan starts at 1, covers 1..2, then wraps to 0.
        // With no entries there is nothing to show.
        if (entries.isEmpty()) {
            return;
        }
        int startIndex = currentIndex % entries.size();
        for (int idx = startIndex; idx < entries.size(); idx++) {
            AdEntry ad = entries.get(idx);
            if (ad.adapter != null && ad.adapter.isReady()) {
                ad.adapter.show();
                // The counter only moves when an ad is actually shown, to just past that ad, so a
                // call with nothing ready leaves the rotation position unchanged.
                currentIndex = idx + 1;
                return;
            }
        }

        // Second pass covers the entries before the start, completing one full cycle. Each entry
        // is checked at most once per call.
        for (int idx = 0; idx < startIndex; idx++) {
            AdEntry ad = entries.get(idx);
            if (ad.adapter != null && ad.adapter.isReady()) {
                ad.adapter.show();
                currentIndex = idx + 1;
                return;
            }
        }
    }

    public void setCallback(BaseRewardedVideo.VideoListener callback) {
        // Only existing adapters get the new listener; the callback field passed to initialize is
        // left unchanged.
        for (AdEntry ad : this.entries) {
            if (ad != null && ad.adapter != null) {
                ad.adapter.setListener(callback);
            }
        }
    }

    public class AdEntry implements Comparable<AdEntry> {
        public BaseRewardedVideo adapter;
        public RCAd config;

        public AdEntry(BaseRewardedVideo adapter, RCAd config) {
            this.adapter = adapter;
            this.config = config;
        }

        public int compareByOrder(AdEntry another) {
            // Subtraction works for small order values but can overflow if the order values are
            // far apart.
            return this.config.order - another.config.order;
        }

        @Override
        public int compareTo(AdEntry another) {
            return compareByOrder(another);
        }
    }

    public enum AdNetwork {
        VUNGLE,
        ADCOLONY,
        APPLOVIN,
        YOUAPPI,
        IRONSOURCE,
        ADMOB_MEDIATION,
        TAPJOY,
        LOVINPLAYADS,
        MOBVISTA
    }

}
