/*
 * One purchase entry linking sku, product id and place with a float price, listed inside
 * IapConfig.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class IapInfo {
    @SerializedName("sku")
    public String sku;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("place")
    public String place;

    @SerializedName("price")
    public float price;
}
