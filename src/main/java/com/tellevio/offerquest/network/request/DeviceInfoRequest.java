package com.tellevio.offerquest.network.request;

import com.tellevio.offerquest.config.AppConfig;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is filled from AppConfig when the object is built, so each request subclass sends
 * these device values without setting them itself.
 */
@SuppressWarnings("unused")
public class DeviceInfoRequest {

    @SerializedName("user_id") public String userId = AppConfig.getChannel();
    @SerializedName("androidId") public String androidId = AppConfig.getPlacementId();
    @SerializedName("googleAdvertiseId") public String googleAdvertiseId = AppConfig.getUserAgent();
    @SerializedName("imei") public String imei = AppConfig.getCountry();
    @SerializedName("mac_address") public String macAddress = AppConfig.getLanguage();
    @SerializedName("serial_number") public String serialNumber = AppConfig.getRegion();
}
