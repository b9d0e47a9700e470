/*
 * Package entry holding its apply type, item count, expiry timestamp and remaining time as longs,
 * plus the property id it belongs to.
 */
package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

public class GamePackage {

    @SerializedName("apply_type")
    public String applyType;

    @SerializedName("item_count")
    public int itemCount;

    @SerializedName("expired_timestamp")
    public long expiredTimestamp;

    @SerializedName("remain_time")
    public long remainTime;

    @SerializedName("property_id")
    public String propertyId;
}
