/*
 * Common Gson-mapped response envelope with a string status code and a message. Subclasses add
 * payload fields, and toString reports only these two.
 */
package com.tellevio.offerquest.network.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BaseResponse {

    @SerializedName("code") public String code;
    @SerializedName("message") public String message;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
