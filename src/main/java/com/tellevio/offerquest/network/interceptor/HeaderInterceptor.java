package com.tellevio.offerquest.network.interceptor;

import c.Interceptor;
import c.Request;
import c.Response;

import com.tellevio.offerquest.text.AsciiSanitizer;
import com.tellevio.offerquest.config.AppConfig;

import java.io.IOException;

/**
 * Adds the common headers to every request.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request modifiedRequest = addHeaders(chain.request());
        return chain.proceed(modifiedRequest);
    }

    private static Request addHeaders(Request request) {
        String userAgent = System.getProperty("http.agent");

        userAgent = AsciiSanitizer.replaceNonAscii(userAgent);

        return request.newBuilder()
            .a("User-Agent", userAgent)
            .a("Connection", "keep-alive")
            .a("Accept-Language", "en;q=1")
            .a("Accept-Encoding", "gzip, deflate")
            .a("Accept", "*/*")
            .a("client_name", AppConfig.getToken())
            .a("client_version", AppConfig.sdkVersion)
            .method(request.method(), request.body())
            .build();
    }
}
