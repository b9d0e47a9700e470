/*
 * Wraps the offerwall_list object, which RemoteConfig reads under ow_config.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class OwConfig {
    @SerializedName("offerwall_list")
    public OfferwallList offerwallItemList;
}
