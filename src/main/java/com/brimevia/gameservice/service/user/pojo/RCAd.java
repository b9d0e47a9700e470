/*
 * One ad source entry with name, order, app id, app key, placement id, enable flag and reload
 * flag, bound from snake_case JSON by Gson. Missing numbers read as 0 and missing flags as false.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class RCAd {
    @SerializedName("name")
    public String name;

    @SerializedName("order")
    public int order;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("app_key")
    public String appKey;

    @SerializedName("placement_id")
    public String placementId;

    @SerializedName("enable")
    public boolean enable;

    @SerializedName("need_reload")
    public boolean needReload;
}
