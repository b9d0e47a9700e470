/*
 * Base request body that fills each instance with user and device identifiers read from AppConfig
 * when it is constructed. Subclasses inherit these fields, so Gson writes them under the annotated
 * JSON keys next to the subclass's own fields.
 */
package com.tellevio.offerquest.network.request;

import com.tellevio.offerquest.config.AppConfig;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class DeviceInfoRequest {

    @SerializedName("user_id") public String userId = AppConfig.getUserId();
    @SerializedName("androidId") public String androidId = AppConfig.getAndroidId();
    @SerializedName("googleAdvertiseId") public String googleAdvertiseId = AppConfig.getAdvertisingId();
    @SerializedName("imei") public String imei = AppConfig.getImei();
    @SerializedName("mac_address") public String macAddress = AppConfig.getMacAddress();
    @SerializedName("serial_number") public String serialNumber = AppConfig.getSerialNumber();
}
