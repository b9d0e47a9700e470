/*
 * A single Gson-mapped on/off flag, which is false when the enable key is missing.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class ContestConfig {
    @SerializedName("enable")
    public boolean enable;

}
