/*
 * Response of the sign-in and user update calls, carrying the full user record and the remote
 * configuration.
 */
package com.brimevia.gameservice.service.user.response;

import com.google.gson.annotations.SerializedName;
import com.brimevia.gameservice.service.user.pojo.FullyUserInfo;
import com.brimevia.gameservice.service.user.pojo.RemoteConfig;

public class ConfigResponse {
    @SerializedName("user")
    public FullyUserInfo user;

    @SerializedName("remote_config")
    public RemoteConfig remoteConfig;
}
