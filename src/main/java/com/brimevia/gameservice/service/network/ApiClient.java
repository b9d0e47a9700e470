package com.brimevia.gameservice.service.network;

import com.brimevia.gameservice.api.ApiRequest;
import com.brimevia.gameservice.app.AppInfo;
import com.brimevia.gameservice.net.HttpClientProvider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient extends ApiRequest {

    private ApiService service;

    /**
     * The builder takes its base URL from AppInfo's server address and uses the shared HTTP
     * client. The service is built once per ApiClient.
     */
    public ApiClient() {
        service = new Retrofit.Builder().baseUrl(AppInfo.getInstance().getServerAddress()).addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).client(HttpClientProvider.getClient()).build().
                        create(ApiService.class);
    }

}
