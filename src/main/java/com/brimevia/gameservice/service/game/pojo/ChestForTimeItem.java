/*
 * Timed-chest state holding stack count and cooldown remainder, bound by Gson to snake_case JSON
 * keys.
 */
package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

public class ChestForTimeItem {
    @SerializedName("available_stack_times")
    public int availableStackTimes;

    @SerializedName("cool_down_remain_time")
    public int coolDownRemainTime;
}
