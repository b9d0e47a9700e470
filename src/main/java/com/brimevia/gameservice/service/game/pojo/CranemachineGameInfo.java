/*
 * Crane-machine game parameters read from JSON: product sku, hook price, level, guide flag and
 * country code.
 */
package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

public class CranemachineGameInfo {

    @SerializedName("sku")
    public String sku;

    @SerializedName("hook_price")
    public int hookPrice;

    @SerializedName("game_level")
    public int gameLevel;

    @SerializedName("is_guide")
    public boolean isGuide;

    @SerializedName("country_code")
    public String countryCode;
}
