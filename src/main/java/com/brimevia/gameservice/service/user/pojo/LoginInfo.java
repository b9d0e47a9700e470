package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The network part of a sign-in request.
 */
public class LoginInfo {
    @SerializedName("carrier")
    public String carrier;
    /**
     * This uses the same device_id key as the field in DeviceInfo.
     */
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("network_config")
    public String networkConfig;
}
