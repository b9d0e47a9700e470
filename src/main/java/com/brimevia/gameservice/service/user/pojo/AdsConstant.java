/*
 * String constants with lowercase snake_case values; interface fields are implicitly public static
 * final, so code reads them as AdsConstant.GAME and so on.
 */
package com.brimevia.gameservice.service.user.pojo;

public interface AdsConstant {
    String CHEST = "chest";
    String BALANCE = "balance_page";
    String NEWS = "news_page";
    String SETTING = "setting_page";
    /**
     * Mixed-case name unlike its neighbours, but the value is plain lowercase loading.
     */
    String Loading = "loading";
    String GAME = "game";
    String MARQUEE = "marquee";
    String COLLECT_AD = "collect_ad";
    String OFFLINE_TO_ONLINE = "offline_to_online";
    /**
     * Numbered series so_home_1 to so_home_8, where each value's suffix matches the constant's
     * suffix.
     */
    String SO_HOME_1 = "so_home_1";
    String SO_HOME_2 = "so_home_2";
    String SO_HOME_3 = "so_home_3";
    String SO_HOME_4 = "so_home_4";
    String SO_HOME_5 = "so_home_5";
    String SO_HOME_6 = "so_home_6";
    String SO_HOME_7 = "so_home_7";
    String SO_HOME_8 = "so_home_8";

    /**
     * The reward, win dialog and scratch series follow the same name-to-value pattern.
     */
    String SO_REWARD_1 = "so_reward_1";
    String SO_REWARD_2 = "so_reward_2";

    String SO_WIN_DIALOG_1 = "so_win_dialog_1";
    String SO_WIN_DIALOG_2 = "so_win_dialog_2";

    String SO_SCRATCH_1 = "so_scratch_1";
    String SO_SCRATCH_2 = "so_scratch_2";
}
