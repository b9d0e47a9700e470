/*
 * Result of playing the video chest: the updated game item, the reward amount, and a user object
 * that carries a coin count. toString concatenates all three, which calls the nested objects' own
 * toString.
 */
package com.brimevia.gameservice.service.game.response;

import com.google.gson.annotations.SerializedName;
import com.brimevia.gameservice.service.game.pojo.BaseGameItem;

public class PlayVideoChestResponse {

    @SerializedName("game_item")
    public BaseGameItem gameItem;

    @SerializedName("reward")
    public int reward;

    @SerializedName("user")
    public UserInfo user;

    @Override
    public String toString() {
        return "PlayVideoChestResponse{" +
                "gameItem=" + gameItem +
                ", reward=" + reward +
                ", user=" + user +
                '}';
    }

    /**
     * Inner type that holds only the coins value read from the user object.
     */
    public class UserInfo {
        @SerializedName("coins")
        public int coins;
    }
}
