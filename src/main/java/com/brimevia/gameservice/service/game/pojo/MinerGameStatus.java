package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Miner state: base production speed, extra coin speed, box capacity and the coins currently in
 * the box.
 */
public class MinerGameStatus {

    @SerializedName("production_speed")
    public int productionSpeed;

    @SerializedName("extra_coin_speed")
    public int extraCoinSpeed;

    @SerializedName("box_capacity")
    public int boxCapacity;

    @SerializedName("current_box_coins")
    public int currentBoxCoins;
}
