/*
 * Base JSON request body, written by Gson under the snake_case names; client name and timestamp
 * are taken when the object is constructed, so a client name set later in AppInfo is not picked
 * up.
 */
package com.brimevia.gameservice.net;

import com.google.gson.annotations.SerializedName;

import com.brimevia.gameservice.app.AppInfo;

public class BaseRequest {

    public BaseRequest() {
    }

    public BaseRequest(String action) {
        this();
        this.action = action;
    }

    @SerializedName("client_name")
    public String clientName = AppInfo.getInstance().getClientName();
    @SerializedName("client_version")
    public String clientVersion = "1.0";
    @SerializedName("timestamp")
    public long timestamp = System.currentTimeMillis();
    @SerializedName("action")
    public String action;
}
