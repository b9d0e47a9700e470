package com.facebook.ads;

import android.view.View;

/** Stand-in for the Facebook Audience Network (an ad service): a loaded native ad. */
public class NativeAd {
    private final String id;
    private final String title;
    private final Image icon;
    private final Image cover;
    private View registeredView;

    public NativeAd(String id, String title, String iconUrl, String coverUrl) {
        this.id = id;
        this.title = title;
        this.icon = iconUrl == null ? null : new Image(iconUrl);
        this.cover = coverUrl == null ? null : new Image(coverUrl);
    }

    /**
     * Only stores the view here, unlike the Audience Network SDK, which also tracks impressions
     * and clicks on it.
     */
    public void registerViewForInteraction(View view) {
        registeredView = view;
    }

    public String getId() {
        return id;
    }

    public String getAdTitle() {
        return title;
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return cover;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
