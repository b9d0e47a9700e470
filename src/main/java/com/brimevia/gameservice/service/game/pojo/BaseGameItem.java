/*
 * Plain play-state record for one game, filled by Gson from snake_case JSON keys; absent keys
 * leave the ints at zero.
 */
package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

public class BaseGameItem {

    @SerializedName("available_stack_times")
    public int availableStackTimes;

    @SerializedName("cool_down_remain_time")
    public int coolDownRemainTime;

    @SerializedName("total_play_times_today")
    public int totalPlayTimesToday;

}
