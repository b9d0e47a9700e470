package com.duapps.ad.entity.b;

import com.duapps.ad.entity.AdData;

/** Stand-in for the DU ad SDK (an ad service): a native ad as the native ads manager hands it out. */
public class a_2 {
    private final AdData data;

    public a_2(AdData data) {
        this.data = data;
    }

    /** The cover image URL. */
    public String b() {
        return data.image;
    }

    /** The icon URL. */
    public String c() {
        return data.icon;
    }

    /** The title. */
    public String d() {
        return data.title;
    }

    /** The ad's tag. */
    public String e() {
        return data.tag;
    }

    /** The ad's source. */
    public String g() {
        return data.source;
    }

    /** The ad's rank, -1 when the ad has none. */
    public float h() {
        return data.rank;
    }

    /** The app's package. */
    public String i() {
        return data.pkg;
    }
}
