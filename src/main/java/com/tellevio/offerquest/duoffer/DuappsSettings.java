/*
 * Holds reward and loading settings that Gson fills from the snake_case keys shown.
 * DuappsOfferLoader prices offers from the rates, ranks and coin cap and limits how many run at
 * once, and the broadcast receiver acts only when enabled is true.
 */
package com.tellevio.offerquest.duoffer;

import com.google.gson.annotations.SerializedName;

public class DuappsSettings {
    @SerializedName("placement_id")
    public String placementId;
    @SerializedName("user_bonus_rate")
    public float userBonusRate;
    @SerializedName("daily_bonus_rate")
    public String dailyBonusRate;
    @SerializedName("one_dolloar_equals_coins")
    public int coinsPerDollar;
    @SerializedName("one_dolloar_equals_rank")
    public int rankPerDollar;
    @SerializedName("total_day")
    public int totalDay;
    @SerializedName("default_rank")
    public float defaultRank;
    @SerializedName("max_coins")
    public int maxCoins;
    @SerializedName("enable")
    public boolean enabled;
    @SerializedName("max_processing_offer")
    public int maxProcessingOffer;
}
