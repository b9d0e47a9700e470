package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Pairs the scratch game's config with its play state, both nested in the JSON.
 */
public class Scratch {

    @SerializedName("game_config")
    public ScratchConfig scratchConfig;

    @SerializedName("game_item")
    public BaseGameItem gameItem;
}
