package com.duapps.ad.entity;

import android.content.Context;
import android.view.View;

import com.duapps.ad.AdCallback;
import com.duapps.ad.entity.ads.AdItem;
import com.duapps.ad.stats.ShowReporter;

/** Stand-in for the DU ad SDK (an ad service): a cached ad over the ad data it was fetched as. */
public class Cache implements AdItem {
    private final Context context;
    private final AdData data;
    private final long loadTime = System.currentTimeMillis();
    private AdCallback callback;

    public Cache(Context context, AdData data, AdCallback callback) {
        this.context = context;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void registerView(View view) {
        ShowReporter.reportShow(context, (int) data.id);
    }

    @Override
    public String getId() {
        return String.valueOf(data.id);
    }

    @Override
    public String getCoverUrl() {
        return data.image;
    }

    @Override
    public String getIconUrl() {
        return data.icon;
    }

    @Override
    public String getTitle() {
        return data.title;
    }

    @Override
    public String getDescription() {
        return data.tag;
    }

    @Override
    public boolean isFresh() {
        return System.currentTimeMillis() - loadTime < 3600 * 1000;
    }

    @Override
    public String getSource() {
        return data.source;
    }

    @Override
    public int getPriority() {
        return (int) data.rank;
    }
}
