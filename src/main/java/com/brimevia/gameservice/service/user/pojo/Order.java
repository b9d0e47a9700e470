/*
 * A plain Gson holder keyed by the annotated names; price is an int, so it holds whole numbers
 * only, and timestamp is a long.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One gift card the user bought.
 */
public class Order {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("sku")
    public String sku;
    @SerializedName("price")
    public int price;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("timestamp")
    public long timestamp;
}
