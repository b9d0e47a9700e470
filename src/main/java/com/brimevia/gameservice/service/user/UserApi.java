/*
 * Retrofit interface for the user endpoints; UserService builds the implementation and enqueues
 * each returned Call. Request bodies and responses are converted by Gson, and the user id is
 * placed into the URL path.
 */
package com.brimevia.gameservice.service.user;

import com.brimevia.gameservice.service.user.request.PurchaseRequest;
import com.brimevia.gameservice.service.user.request.SignInRequest;
import com.brimevia.gameservice.service.user.request.UpdateUserRequest;
import com.brimevia.gameservice.service.user.response.CardListResponse;
import com.brimevia.gameservice.service.user.response.ConfigResponse;
import com.brimevia.gameservice.service.user.response.UpdateUserResponse;
import com.brimevia.gameservice.service.user.response.UserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {
    @POST("/user/no_user_id")
    Call<ConfigResponse> createUser(@Body SignInRequest request);

    /**
     * Shares the POST /user/{userId} path with updateUserInfo; only the body type and the expected
     * response type differ.
     */
    @POST("/user/{userId}")
    Call<ConfigResponse> updateUserWithId(@Path("userId") String userId,
                                          @Body SignInRequest request);

    /**
     * Creates an order under the user's path; the response is read as a UserResponse holding the
     * user record.
     */
    @POST("/order/{userId}")
    Call<UserResponse> createOrder(@Path("userId") String userId,
                                   @Body PurchaseRequest request);

    @POST("/user/{userId}")
    Call<UpdateUserResponse> updateUserInfo(@Path("userId") String userId,
                                            @Body UpdateUserRequest request);

    /**
     * country_code becomes a URL query parameter, and Retrofit leaves it out when the value is
     * null.
     */
    @GET("/card/{userId}")
    Call<CardListResponse> fetchCardList(@Path("userId") String userId,
                                         @Query("country_code") String countryCode);
}
