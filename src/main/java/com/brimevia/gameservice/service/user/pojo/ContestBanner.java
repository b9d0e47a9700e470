/*
 * One banner image URL, stored as an element of the MiscConfig contest banner list.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class ContestBanner {
    @SerializedName("pic_url")
    public String picUrl;
}
