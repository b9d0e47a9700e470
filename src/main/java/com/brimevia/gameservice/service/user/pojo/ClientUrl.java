/*
 * Three theme resource URLs, delivered under the urls object of MiscConfig and bound by Gson.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class ClientUrl {
    @SerializedName("ice_theme_url")
    public String iceThemeUrl;

    @SerializedName("pyramid_theme_url")
    public String pyramidThemeUrl;

    @SerializedName("vegas_theme_url")
    public String vegasThemeUrl;
}
