/*
 * One contest winner entry. Several Java names differ from their JSON keys, for example
 * picture_url feeds winnerAvatar and prize_desc feeds contestTitle.
 */
package com.brimevia.gameservice.service.game.pojo;

import com.google.gson.annotations.SerializedName;

public class ContestWinnerItem {

    @SerializedName("winner_type")
    public String winnerType;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("picture_url")
    public String winnerAvatar;

    @SerializedName("name")
    public String winnerName;

    @SerializedName("prize_desc")
    public String contestTitle;
}
