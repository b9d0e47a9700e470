/*
 * Sign-in body whose constructor collects device, login and user data from DeviceUtils, so
 * creating one reads device state. UserService either fills in the advertise id and posts it as a
 * new user, or posts it for an existing user id.
 */
package com.brimevia.gameservice.service.user.request;

import com.google.gson.annotations.SerializedName;
import com.brimevia.gameservice.util.DeviceUtils;
import com.brimevia.gameservice.net.BaseRequest;
import com.brimevia.gameservice.service.user.pojo.DeviceInfo;
import com.brimevia.gameservice.service.user.pojo.LoginInfo;
import com.brimevia.gameservice.service.user.pojo.User;

public class SignInRequest extends BaseRequest {
    @SerializedName("login_info")
    public LoginInfo loginInfo = new LoginInfo();
    @SerializedName("user")
    public User user = new User();
    @SerializedName("device_info")
    public DeviceInfo deviceInfo = new DeviceInfo();
    @SerializedName("game_id_list")
    public String gameIdList =  "Scratch,FreeChest,LuckyDraw,ClassicLuckySpin,QuickHit,Slots";

    public SignInRequest() {
        action = "sign_in";

        // Left null here; UserService sets it after construction, from a provider or from an
        // argument.
        deviceInfo.advertiseId = null;

        //设备ID
        deviceInfo.deviceId = DeviceUtils.getAndroidId();
        // The root check is sent as the string YES or NO.
        deviceInfo.needWuPower = DeviceUtils.isRooted() ? "YES" : "NO";
        // OS version and release are joined by a single space.
        deviceInfo.osTypeVersion = DeviceUtils.getOsVersion() + " " + DeviceUtils.getOsRelease();
        // Login info repeats the same Android id, and the user name is that id plus a package
        // suffix.
        deviceInfo.deviceModel =  DeviceUtils.getDeviceModel();

        //运营商
        loginInfo.carrier = DeviceUtils.getCarrierName();
        //登陆信息中的设备ID
        loginInfo.deviceId = DeviceUtils.getAndroidId();
        //网络信息
        loginInfo.networkConfig = DeviceUtils.getNetworkType();

        //用户国家代码
        user.countryCode = DeviceUtils.getCountryCode();
        //用户姓名
        user.name = DeviceUtils.getAndroidId() + "_com.brimevia.gameservice";
        //时区
        user.timezone = DeviceUtils.getTimeZoneOffsetHours();
    }
}
