/*
 * Offer-wall entry made of an enable flag plus app id and client secret strings, with field names
 * matching their JSON keys.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class OfferwallItem {
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("app_id")
    public String app_id;

    @SerializedName("client_secret")
    public String client_secret;
}
