package com.duapps.ad.entity;

/** Stand-in for the DU ad SDK (an ad service): one ad as the SDK fetches it. */
public class AdData {
    public long id;
    public String pkg;
    public String title;
    public String icon;
    public String image;
    public String source;
    public String tag;
    public float rank;
    /** 2: an ad kept in the SDK's store for caches. */
    public int type;

    public boolean isValid() {
        return pkg != null && !pkg.isEmpty() && title != null && !title.isEmpty();
    }
}
