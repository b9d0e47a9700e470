package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The redeem page's address and the countries (ISO codes) whose gift cards it offers.
 */
public class CardConfig {
    @SerializedName("card_url")
    public String cardUrl;
    /**
     * This is null, not an empty list, when the JSON has no country_list.
     */
    @SerializedName("country_list")
    public List<String> countryList;
}
