/*
 * A plain holder Gson serialises with the annotated keys; every field, need_wu_power included, is
 * a String, so each value travels as a JSON string.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The device part of a sign-in request.
 */
public class DeviceInfo {
    @SerializedName("advertise_id")
    public String advertiseId;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("need_wu_power")
    public String needWuPower;
    @SerializedName("os_type_version")
    public String osTypeVersion;
    @SerializedName("device_model")
    public String deviceModel;
}
