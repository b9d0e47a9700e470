/*
 * Gson-mapped user record whose snake_case JSON keys bind to fields through @SerializedName, so
 * renaming a field keeps its wire name. Numeric keys missing from the JSON leave the int default
 * of 0.
 */
package com.brimevia.gameservice.service.tbc.pojo;

import com.google.gson.annotations.SerializedName;

public class TbcUserInfo {
    @SerializedName("user_id")
    public String userId;         //用户ID
    @SerializedName("name")
    public String name;           //用户昵称
    @SerializedName("coins")
    public int coins;             //用户当前金币数量
    @SerializedName("diamond")
    public int diamond;           //用户当前钻石数量
    @SerializedName("country_code")
    public String countryCode;    //用户国家代码
    @SerializedName("email")
    public String email;          //用户邮箱
    @SerializedName("paypal_email")
    public String paypalEmail;    //用户Paypal邮箱
    @SerializedName("ut")
    public String ut;             //用户令牌
    @SerializedName("timezone")
    public int timezone;          //用户所在时区
    /**
     * The check-in date stays the server's string, unparsed, so its format is whatever the JSON
     * holds.
     */
    @SerializedName("check_in_update_date")
    public String checkInUpdateDate; //用户上一次Check In的日期
    @SerializedName("continuous_check_in_days")
    public int continuousCheckInDays; //用户连续有效Check In的天数
}
