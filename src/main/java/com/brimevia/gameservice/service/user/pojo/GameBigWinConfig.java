/*
 * Per-game thresholds for big and huge win displays plus a show flag, stored as values in the
 * MiscConfig games map.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class GameBigWinConfig {
    @SerializedName("show_big_win_coins")
    public int showBigWinCoins;

    @SerializedName("show_huge_win_coins")
    public int showHugeWinCoins;

    @SerializedName("need_show_win")
    public boolean needShow;
}
