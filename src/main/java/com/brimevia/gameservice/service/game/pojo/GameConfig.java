/*
 * Root configuration object that groups each game's settings under the JSON key Gson matches for
 * it. Any key missing from the payload leaves its field null.
 */
package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

public class GameConfig {

    @SerializedName("Slots")
    public Slots slotGame;

    @SerializedName("ClassicLuckySpin")
    public ClassicLuckySpin luckySpin;

    @SerializedName("Scratch")
    public Scratch scratch;

    /**
     * The JSON key LuckyDraw fills the videoChest field, so lookups must use this field name, not
     * the key.
     */
    @SerializedName("LuckyDraw")
    public VideoChest videoChest;

    @SerializedName("FreeChest")
    public FreeChest freeChest;

    @SerializedName("VideoReward")
    public VideoReward videoReward;

    /**
     * The Growth and Level entries all share the LevelGameCommonInfo type and differ only in which
     * JSON key fills them.
     */
    @SerializedName("SlotsGrowth")
    public LevelGameCommonInfo slotsGrowth;
    @SerializedName("SlotsLevel")
    public LevelGameCommonInfo slotsLevel;
    @SerializedName("ScratchGrowth")
    public LevelGameCommonInfo scratchGrowth;
    @SerializedName("LuckySpinGrowth")
    public LevelGameCommonInfo luckySpinGrowth;
    @SerializedName("LuckySpinLevel")
    public LevelGameCommonInfo luckySpinLevel;
    @SerializedName("QuickHit")
    public QuickHit quickHit;
    @SerializedName("QuickHitGrowth")
    public LevelGameCommonInfo quickHitGrowth;

    /**
     * Held as one string rather than a list, so callers split it themselves.
     */
    @SerializedName("game_id_list")
    public String gameIdList;

}
