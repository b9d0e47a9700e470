/*
 * Turns app-level user actions into calls on the Retrofit UserApi and hands each Call with its
 * callback to the inherited enqueue. The API proxy is built once per instance from the AppInfo
 * server address, with scalar and Gson converters and the shared HTTP client. Sign-in requests
 * collect device data in their own constructor, so this class only fills in the advertise id, the
 * order fields or the user object.
 */
package com.brimevia.gameservice.service.user;

import com.brimevia.gameservice.api.ApiRequest;
import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.app.AppInfo;
import com.brimevia.gameservice.net.HttpClientProvider;
import com.brimevia.gameservice.service.user.pojo.SimpleUserInfo;
import com.brimevia.gameservice.service.user.request.PurchaseRequest;
import com.brimevia.gameservice.service.user.request.SignInRequest;
import com.brimevia.gameservice.service.user.request.UpdateUserRequest;
import com.brimevia.gameservice.service.user.response.CardListResponse;
import com.brimevia.gameservice.service.user.response.ConfigResponse;
import com.brimevia.gameservice.service.user.response.UpdateUserResponse;
import com.brimevia.gameservice.service.user.response.UserResponse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserService extends ApiRequest {
    /**
     * Built when the instance is constructed, so AppInfo must already hold the server address by
     * then; converter order matters, with scalars tried before Gson.
     */
    private UserApi api = new Retrofit.Builder()
            .baseUrl(AppInfo.getInstance().getServerAddress())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(HttpClientProvider.getClient())
            .build()
            .create(UserApi.class);

    public void signIn(AdvertiseIdProvider advertiseIdProvider,
                       SignInRequest request, ResultCallback<ConfigResponse> callback) {
        // The provider is asked at call time, and its value overwrites the null advertise id that
        // the SignInRequest constructor set.
        request.deviceInfo.advertiseId = advertiseIdProvider.getAdvertiseId();
        enqueue(api.createUser(request), callback);
    }

    public void signInWithAdvertiseId(String userId, String advertiseId,
                                      ResultCallback<ConfigResponse> callback) {
        SignInRequest request = new SignInRequest();
        // A fresh request, so all device, login and user data come from its constructor; only the
        // advertise id comes from the caller.
        request.deviceInfo.advertiseId = advertiseId;
        enqueue(api.updateUserWithId(userId, request), callback);
    }

    public void fetchCards(String userId, String countryCode,
                           ResultCallback<CardListResponse> callback) {
        enqueue(api.fetchCardList(userId, countryCode), callback);
    }

    public void purchaseProduct(String userId, String sku, String countryCode,
                                ResultCallback<UserResponse> callback) {
        PurchaseRequest purchaseRequest = new PurchaseRequest();
        purchaseRequest.sku = sku;
        purchaseRequest.countryCode = countryCode;
        enqueue(api.createOrder(userId, purchaseRequest), callback);
    }

    /**
     * 更新用户信息
     * @param userId 用户ID
     * @param simpleUserInfo 用户信息
     */
    public void updateUser(String userId, SimpleUserInfo simpleUserInfo, ResultCallback<UpdateUserResponse> callback) {
        // The action is fixed to update_user, and the empty SimpleUserInfo the request starts with
        // is replaced by the caller's object.
        UpdateUserRequest updateUserRequest = new UpdateUserRequest("update_user");
        updateUserRequest.user = simpleUserInfo;
        enqueue(api.updateUserInfo(userId, updateUserRequest), callback);
    }

}
