/*
 * Rewrites each outgoing request with a fixed set of headers. These are the platform http.agent
 * value reduced to ASCII, connection, language, encoding and accept headers, and the client name
 * and version from AppConfig.
 */
package com.tellevio.offerquest.network.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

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

        // OkHttp rejects header values with characters outside ASCII, and the http.agent property
        // can contain them, so the value is sanitized before use.
        userAgent = AsciiSanitizer.replaceNonAscii(userAgent);

        // header() replaces any existing value of the same name rather than adding a second one,
        // so these values win over any set earlier on the request.
        return request.newBuilder()
            .header("User-Agent", userAgent)
            .header("Connection", "keep-alive")
            .header("Accept-Language", "en;q=1")
            .header("Accept-Encoding", "gzip, deflate")
            .header("Accept", "*/*")
            .header("client_name", AppConfig.getClientName())
            .header("client_version", AppConfig.sdkVersion)
            .method(request.method(), request.body())
            .build();
    }
}
