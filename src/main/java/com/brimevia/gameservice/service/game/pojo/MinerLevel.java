package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps a MinerGameStatus that is nested under the JSON key game_item.
 */
public class MinerLevel {

    @SerializedName("game_item")
    public MinerGameStatus minerGameStatus;
}
