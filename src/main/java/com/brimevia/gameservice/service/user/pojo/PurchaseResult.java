/*
 * Pairs a product id with a success flag; unlike most models here, it has a constructor for
 * building it in code.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class PurchaseResult {
    @SerializedName("product_id")
    public String productId;  //商品ID

    @SerializedName("result")
    public boolean result;

    public PurchaseResult(String productId, boolean result) {
        this.productId = productId;
        this.result = result;
    }
}
