package com.duapps.ad.entity.ads;

import android.view.View;

import com.duapps.ad.AdCallback;

/** Stand-in for the DU ad SDK (an ad service): a native ad that can be shown. */
public interface AdItem {
    void setCallback(AdCallback callback);

    void registerView(View view);

    String getId();

    String getCoverUrl();

    String getIconUrl();

    String getTitle();

    String getDescription();

    boolean isFresh();

    String getSource();

    int getPriority();
}
