package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One way to buy a product: the method name and a float price.
 */
public class ProductPurchase {

    @SerializedName("method")
    public String method;

    @SerializedName("price")
    public float price;

}
