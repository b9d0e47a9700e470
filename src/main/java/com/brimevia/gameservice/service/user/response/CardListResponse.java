/*
 * Response of the card list call, where Gson turns card_list into a list of CardItem, or null if
 * the key is absent.
 */
package com.brimevia.gameservice.service.user.response;

import com.google.gson.annotations.SerializedName;
import com.brimevia.gameservice.service.user.pojo.CardItem;

import java.util.List;

public class CardListResponse {
    @SerializedName("card_list")
    public List<CardItem> cardList;
}
