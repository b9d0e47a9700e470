/*
 * Response wrapper whose orders array Gson decodes into a list of Order items.
 */
package com.brimevia.gameservice.service.game.response;

import com.google.gson.annotations.SerializedName;
import com.brimevia.gameservice.service.user.pojo.Order;

import java.util.List;

public class OrdersResponse {

    @SerializedName("orders")
    public List<Order> orders;
}
