/*
 * Offer-quest settings mapped by Gson. dailyBonusRate stays a string while userBonusRate and
 * defaultRank are floats, and missing keys leave zero or false.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class DuappOfferQuestConfig {
    @SerializedName("enable")
    public boolean enable;

    @SerializedName("placement_id")
    public String placementId;

    @SerializedName("total_day")
    public int totalDay;

    @SerializedName("max_coins")
    public int maxCoins;

    @SerializedName("daily_bonus_rate")
    public String dailyBonusRate;

    @SerializedName("max_processing_offer")
    public int maxProcessingOffer;

    @SerializedName("user_bonus_rate")
    public float userBonusRate;

    @SerializedName("default_rank")
    public float defaultRank;

    /**
     * These JSON keys are spelled one_dolloar while the field names differ, so a rename has to
     * keep the annotation strings.
     */
    @SerializedName("one_dolloar_equals_rank")
    public int oneDollarEqualsRank;

    @SerializedName("one_dolloar_equals_coins")
    public int oneDollarEqualsCoins;
}
