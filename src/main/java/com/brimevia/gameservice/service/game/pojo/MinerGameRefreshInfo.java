/*
 * Miner refresh data: click count, extra coins and their speed, plus a start time and end time
 * held as longs.
 */
package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

public class MinerGameRefreshInfo {

    @SerializedName("click_count")
    public int clickCount;

    @SerializedName("extra_coins")
    public int extraCoins;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("extra_coin_speed")
    public int extraCoinSpeed;

}
