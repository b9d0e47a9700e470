/*
 * Settings for a level-based game: scoring rate, duration, coin cost, multiplier and
 * stack-recovery limits, bound to JSON keys.
 */
package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

public class LevelGameConfig {
    /**
     * A float, so fractional hit-to-coin ratios are kept.
     */
    @SerializedName("hit_for_one_coin")
    public float hitForOneCoin;
    @SerializedName("game_duration_time")
    public int gameDurationTime;
    @SerializedName("coin_cost")
    public int coinCost;
    @SerializedName("multiplier")
    public int multiplier;
    @SerializedName("max_available_stack_times")
    public int maxAvailableStackTimes;
    /**
     * A raw string rather than a parsed list; decoding it is left to the caller.
     */
    @SerializedName("reward_list")
    public String rewardList;
    @SerializedName("available_stack_times_recovery_for_single_cooldown_interval")
    public int recoveryForSingleCooldownInterval;
}
