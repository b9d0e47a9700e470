/*
 * Growth-game play payload carrying level, score and sub-game id.
 */
package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

public class PlayGrowthGameInfo {

    /**
     * Sets only gameLevel. The score stays 0 and subGameId stays null until they are assigned.
     */
    public PlayGrowthGameInfo(int gameLevel) {
        this.gameLevel = gameLevel;
    }

    @SerializedName("game_level")
    public int gameLevel;

    @SerializedName("score")
    public int score;

    @SerializedName("sub_game_id")
    public String subGameId;
}
