/*
 * Update body: the BaseRequest action is set through the constructor, plus a SimpleUserInfo that
 * starts empty and is replaced by UserService.updateUser.
 */
package com.brimevia.gameservice.service.user.request;

import com.google.gson.annotations.SerializedName;
import com.brimevia.gameservice.net.BaseRequest;
import com.brimevia.gameservice.service.user.pojo.SimpleUserInfo;

public class UpdateUserRequest extends BaseRequest {
    @SerializedName("user")
    public SimpleUserInfo user = new SimpleUserInfo();

    public UpdateUserRequest(String action) {
        super(action);
    }
}
