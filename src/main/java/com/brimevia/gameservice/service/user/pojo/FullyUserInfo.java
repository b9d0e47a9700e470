/*
 * Complete user record carried by sign-in, update and order responses and mapped field by field
 * from snake_case JSON by Gson. It holds identity, coin balance, check-in streak, friend counts,
 * contact data and level progress. Numeric fields default to 0 when a key is missing.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class FullyUserInfo {
    @SerializedName("user_id")
    public String userId;         //用户ID

    @SerializedName("name")
    public String name;           //用户昵称

    @SerializedName("coins")
    public int coins;             //用户当前金币数量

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

    @SerializedName("invite_code")
    public String inviteCode;     // 用户邀请码

    /**
     * Kept as an int rather than a boolean, so the JSON value has to be numeric; a missing key
     * reads as 0.
     */
    @SerializedName("first_signup_user")
    public int firstSignupUser;   // 是不是首次登陆的新用户

    /**
     * Binds the same check_in_update_date key that TbcUserInfo maps to checkInUpdateDate, under a
     * different field name.
     */
    @SerializedName("check_in_update_date")
    public String checkInDate; //用户上一次Check In的日期

    @SerializedName("continuous_check_in_days")
    public int continuousCheckInDays; //用户连续有效Check In的天数

    @SerializedName("coins_from_friends")
    public int coinsFromFriends; // 用户从好友获得的金币

    @SerializedName("friends_count")
    public int friendsCount; // 用户好友的人数

    /**
     * Device token and message name are plain strings passed through from the server.
     */
    @SerializedName("device_token")
    public String deviceToken;

    @SerializedName("message_name")
    public String messageName;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("country_by_phone")
    public String countryByPhone;

    /**
     * Level progress is read as currentLevelExp out of levelUpNeedExp within level, for example 40
     * of 100 at level 3.
     */
    @SerializedName("current_level_exp")
    public int currentLevelExp;

    @SerializedName("level_up_need_exp")
    public int levelUpNeedExp;

    @SerializedName("level")
    public int level;

    /**
     * Covers every field except checkInDate and continuousCheckInDays, so the text includes ut,
     * email and phone values.
     */
    @Override
    public String toString() {
        return "FullyUserInfo{" +
                "userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", coins=" + coins +
                ", countryCode='" + countryCode + '\'' +
                ", email='" + email + '\'' +
                ", paypalEmail='" + paypalEmail + '\'' +
                ", timezone=" + timezone +
                ", inviteCode='" + inviteCode + '\'' +
                ", firstSignupUser=" + firstSignupUser +
                ", ut='" + ut + '\'' +
                ", coinsFromFriends=" + coinsFromFriends +
                ", friendsCount=" + friendsCount +
                ", deviceToken='" + deviceToken + '\'' +
                ", messageName='" + messageName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", countryByPhone='" + countryByPhone + '\'' +
                ", level=" + level +
                ", levelUpNeedExp=" + levelUpNeedExp +
                ", currentLevelExp=" + currentLevelExp +
                '}';
    }
}
