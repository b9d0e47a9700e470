/*
 * Order response holding only the full user record under the user key.
 */
package com.brimevia.gameservice.service.user.response;

import com.google.gson.annotations.SerializedName;
import com.brimevia.gameservice.service.user.pojo.FullyUserInfo;

public class UserResponse {
    @SerializedName("user")
    public FullyUserInfo user;
}
