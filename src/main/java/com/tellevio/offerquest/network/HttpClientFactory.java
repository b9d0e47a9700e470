/*
 * Builds the OkHttp client that OfferService passes to Retrofit. The client retries on connection
 * failure, takes its socket factory and trust manager from SslConfig, and leaves hostname checks
 * to the platform default verifier. Three interceptors are added in a fixed order. Each
 * createClient call builds a new client and overwrites the static field with it.
 */
package com.tellevio.offerquest.network;

import okhttp3.OkHttpClient;

import com.tellevio.offerquest.text.SslConfig;
import com.tellevio.offerquest.network.interceptor.HeaderInterceptor;
import com.tellevio.offerquest.network.interceptor.LoggingInterceptor;
import com.tellevio.offerquest.network.interceptor.SignatureInterceptor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpClientFactory {
    private static OkHttpClient client;

    public static OkHttpClient createClient() {
        // Application interceptors run in the order they are added, so the signature query
        // parameters go onto the URL before the common headers are set, and the logging
        // interceptor sees the request with both applied.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .sslSocketFactory(SslConfig.getSocketFactory(), SslConfig.getTrustManager())
                .hostnameVerifier(createHostnameVerifier())
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .build();


        return client;
    }

    private static HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The default verifier is fetched on every verify call rather than captured once,
                // so the check follows whatever HttpsURLConnection default is installed at that
                // moment.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }
}
