package com.tellevio.offerquest.network.interceptor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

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
        // A GET has no body. The body is read only in the POST branch.
        RequestBody body = request.body();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        String token = "users";
        // Query token
        if (token != null) {
            // Every request, GET or POST, gets the token parameter.
            urlBuilder.addQueryParameter("token", token);
        }

        if (request.method().equals("POST")) {
            Buffer buffer = new Buffer();
            try {
                // Read body
                body.writeTo(buffer);
                // accesskey is the hex MD5 of the body text followed by the hex MD5 of the salt.
                String keyall = new String(Hex.encodeHex(DigestUtils.md5("SIGNING_SALT")));
                // The body is decoded as UTF-8 before hashing, so the digest covers that text
                // rather than the raw bytes.
                String inputStr = buffer.readUtf8() + keyall;
                String md5Str = new String(Hex.encodeHex(DigestUtils.md5(inputStr)));
                urlBuilder.addQueryParameter("accesskey", md5Str);
            } catch (IOException ignore) { /* Ignore errors */ }
        }

        // If writing the body fails, the request still proceeds with the token and no accesskey.
        HttpUrl signedUrl = urlBuilder.build();
        return request.newBuilder().url(signedUrl).build();
    }
}
