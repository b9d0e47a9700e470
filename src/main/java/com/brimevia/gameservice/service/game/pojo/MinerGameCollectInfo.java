package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Collect result for the miner game: expected reward and production speed.
 */
public class MinerGameCollectInfo {
    @SerializedName("expect_reward")
    public int expectReward;

    @SerializedName("production_speed")
    public int productionSpeed;
}
