/*
 * Sellable product with its sku, name and description, its purchase methods and its contents. Both
 * lists are null when their keys are absent.
 */
package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameProduct {

    @SerializedName("sku")
    public String sku;

    @SerializedName("name")
    public String name;

    @SerializedName("desc")
    public String description;

    @SerializedName("purchase_methods")
    public List<ProductPurchase> purchaseMethods;

    @SerializedName("content")
    public List<ProductContent> contents;
}
