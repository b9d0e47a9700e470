/*
 * Per-platform ad settings parsed by Gson; RemoteConfig keeps a string-keyed map of these for
 * native ads.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class AdPlatformConfig {

    @SerializedName("enable")
    public boolean enable;

    @SerializedName("priority")
    public int priority;

    @SerializedName("refine")
    public boolean refine;

    /**
     * The JSON config object lands in a map from string to string.
     */
    @SerializedName("config")
    public Map<String, String> platformBundle;

    @SerializedName("placement")
    public Map<String, List<String>> placementMap;
}
