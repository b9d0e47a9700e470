/*
 * Declares the four Retrofit endpoints of the offer backend. Two are POSTs whose JSON bodies come
 * from request objects, and two are GETs whose query strings come from a map. Every path starts
 * with '/', so Retrofit resolves it against the host of the base URL and drops any path the base
 * URL has.
 */
package com.tellevio.offerquest.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import com.tellevio.offerquest.network.request.InstallRequest;
import com.tellevio.offerquest.network.request.OfferSummary;
import com.tellevio.offerquest.network.response.BaseResponse;
import com.tellevio.offerquest.network.response.DataPictureResponse;
import com.tellevio.offerquest.network.response.OfferResponse;

import java.util.Map;

public interface OfferEndpoints {

    @POST("/users/android_gamewall_v2_install")
    Call<BaseResponse> installUser(@Body InstallRequest body);

    @POST("/content/android_upload_offer")
    Call<OfferResponse> uploadOffer(@Body OfferSummary body);

    @GET("/ifun_pull/android_pull_data_v2")
    Call<DataPictureResponse> pullData(@QueryMap Map<String, String> params);

    @GET("/users/android_increase_coins")
    Call<BaseResponse> increaseCoins(@QueryMap Map<String, String> params);
}
