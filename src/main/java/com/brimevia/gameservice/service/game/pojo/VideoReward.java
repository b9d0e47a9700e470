package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Video-reward state, nested under the JSON key game_item.
 */
public class VideoReward {

    @SerializedName("game_item")
    public BaseGameItem gameItem;
}
