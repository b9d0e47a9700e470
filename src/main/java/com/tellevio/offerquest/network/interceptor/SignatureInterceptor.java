package com.tellevio.offerquest.network.interceptor;

import c.HttpUrl;
import c.Interceptor;
import c.Request;
import c.RequestBody;
import c.Response;
import d.Buffer;

import java.io.IOException;

/**
 * Adds a token and, for POST requests, a body signature to the request URL.
 */
public class SignatureInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request modifiedRequest = addAccessKey(chain.request());
        return chain.proceed(modifiedRequest);
    }

    /**
     * The accesskey is derived from the request body and a fixed salt.
     *
     * @param request Original request.
     * @return Copy of the request with the token and accesskey query parameters.
     */
    private Request addAccessKey(Request request) {
        RequestBody body = request.body();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        String token = "users";
        // Query token
        if (token != null) {
            urlBuilder.a("token", token);
        }

        if (request.method().equals("POST")) {
            Buffer buffer = new Buffer();
            try {
                // Read body
                body.writeTo(buffer);
                String keyall = new String(org.apache.a.a.a.a_2.a(org.apache.a.a.b.a_2.b("SIGNING_SALT")));
                String inputStr = buffer.p() + keyall;
                String md5Str = new String(org.apache.a.a.a.a_2.a(org.apache.a.a.b.a_2.b(inputStr)));
                urlBuilder.a("accesskey", md5Str);
            } catch (IOException ignore) { /* Ignore errors */ }
        }

        HttpUrl signedUrl = urlBuilder.build();
        return request.newBuilder().url(signedUrl).build();
    }
}
