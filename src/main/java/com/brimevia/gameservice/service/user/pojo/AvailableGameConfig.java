/*
 * Game availability rule parsed by Gson. The level range arrives as text such as 5-10 and is
 * parsed again on every check into the int pair used by filterLevel and isCanPlay.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableGameConfig {
    @SerializedName("user_level_range")
    public String levelRange;

    @SerializedName("bonus_rate")
    public int bonusRate;

    @SerializedName("game_list")
    public List<String> gameList;

    @SerializedName("game_level")
    public int gameLevel;

    /**
     * Splits on the dash, so 5-10 gives {5,10}; any other part count, a null string or a
     * non-number gives {0,0}, and then filterLevel accepts only level 0.
     */
    public int[] getLevelRange() {
        try {
            String[] ranges = levelRange.split("-");
            if (ranges.length != 2) {
                return new int[2];
            }
            return new int[] { Integer.valueOf(ranges[0]), Integer.valueOf(ranges[1])};
        } catch (Exception e) {
            return new int[2];
        }
    }

    public boolean filterLevel(int currentLevel) {
        int[] range = getLevelRange();
        return currentLevel >= range[0] && currentLevel <= range[1];
    }

    /**
     * Checks only the lower bound: with 5-10, level 12 can play, while filterLevel(12) is false.
     */
    public boolean isCanPlay(int currentLevel) {
        int[] range = getLevelRange();
        return currentLevel >= range[0];
    }
}
