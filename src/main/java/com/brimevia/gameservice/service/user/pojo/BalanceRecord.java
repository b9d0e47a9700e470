/*
 * A plain holder that Gson fills from, or writes to, JSON using the key named in each field's
 * annotation.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One change of the user's coins.
 */
public class BalanceRecord {
    @SerializedName("coins")
    public int coins;
    @SerializedName("reason")
    public String reason;
    @SerializedName("timestamp")
    public long timestamp;
}
