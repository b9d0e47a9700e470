package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoConfigs {
    @SerializedName("need_show_game_wall")
    public boolean needShowGameWall;

    @SerializedName("enable")
    public boolean enable;

    @SerializedName("video_ads")
    public List<RCAd> rcAdList;

    @SerializedName("needRetationAds")
    public boolean needRetationAds;

    @SerializedName("video_interval_number")
    public int videoIntervalNumber;

    /**
     * Starts with an empty list so lookups work before any ads are filled; Gson skips this
     * constructor, so a payload without "video_ads" (or with null) leaves the list null.
     */
    public VideoConfigs(boolean enable) {
        this.enable = enable;
        rcAdList = new ArrayList<>();
    }

    /**
     * Returns the first ad whose name matches, or null when none does or there is no list. A
     * null name throws NullPointerException.
     */
    public RCAd getVideoAdByName(String name) {
        if (rcAdList == null) {
            return null;
        }
        for (RCAd ad : rcAdList) {
            if (name.equals(ad.name)) {
                return ad;
            }
        }
        return null;
    }
}
