/*
 * Three integer interval and limit values read from the remote config by Gson; each one stays 0
 * when its key is absent.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class DonaldConfig {

    @SerializedName("show_video_dialog_interval")
    public int showVideoDialogInterval;

    @SerializedName("collect_video_interval")
    public int collectVideoInterval;

    @SerializedName("video_accelerate_time_limit")
    public int videoAccelerateTimeLimit;
}
