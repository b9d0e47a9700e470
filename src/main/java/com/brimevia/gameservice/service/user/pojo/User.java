/*
 * Carries a user's profile fields as Gson maps them from JSON keys; strings stay null and timezone
 * stays zero when a key is missing.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("email")
    public String email;

    @SerializedName("name")
    public String name;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("category")
    public String category;

    @SerializedName("facebook_id")
    public String facebookId;

    @SerializedName("google_plus_id")
    public String googlePlusId;

    @SerializedName("timezone")
    public int timezone;
}
