package com.brimevia.gameservice.service.network;

import com.brimevia.gameservice.api.ApiRequest;
import com.brimevia.gameservice.app.AppInfo;
import com.brimevia.gameservice.net.HttpClientProvider;

import e.a.a.a_2;
import e.a.b.c_2;
import e.n;

public class ApiClient extends ApiRequest {

    private ApiService service;

    /**
     * The builder takes its base URL from AppInfo's channel and uses the shared HTTP client. The
     * service is built once per ApiClient.
     */
    public ApiClient() {
        service = new n.a_2().a(AppInfo.getInstance().getChannel()).a(c_2.a())
                .a(a_2.a()).a(HttpClientProvider.getClient()).a().
                        a(ApiService.class);
    }

}
