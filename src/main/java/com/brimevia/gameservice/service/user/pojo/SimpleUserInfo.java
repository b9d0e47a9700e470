package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The contact fields an update_user request changes; the keys are FullyUserInfo's.
 */
public class SimpleUserInfo {
    /**
     * Gson skips null fields by default, so any field left unset is not sent in the request.
     */
    @SerializedName("email")
    public String email;
    @SerializedName("paypal_email")
    public String paypalEmail;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("country_by_phone")
    public String countryByPhone;
}
