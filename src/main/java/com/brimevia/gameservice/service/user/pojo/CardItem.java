/*
 * Purchasable card entry from the card list response. It is Serializable, so it can pass through
 * Java serialization, and it keeps price and worth as strings.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardItem implements Serializable {
    @SerializedName("cover_url")
    public String coverUrl;

    @SerializedName("sku")
    public String sku;

    @SerializedName("price")
    public String price;

    @SerializedName("worth")
    public String worth;

    @SerializedName("name")
    public String name;

    @SerializedName("probability")
    public float probability;

    @SerializedName("type")
    public String type;

    @SerializedName("pay_channel")
    public String payChannel;

    /**
     * Prints five fields only; probability, type and payChannel are left out of the text.
     */
    @Override
    public String toString() {
        return "CardItem{" +
                "coverUrl='" + coverUrl + '\'' +
                ", sku='" + sku + '\'' +
                ", price='" + price + '\'' +
                ", worth='" + worth + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
