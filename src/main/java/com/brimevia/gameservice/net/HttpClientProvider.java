package com.brimevia.gameservice.net;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

public class HttpClientProvider {
  private static OkHttpClient client;
  public static OkHttpClient getClient() {
    if (client == null) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder()
          .readTimeout(30, TimeUnit.SECONDS)
          .connectTimeout(10, TimeUnit.SECONDS)
          .addInterceptor(new SignInterceptor());
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      builder.addInterceptor(loggingInterceptor);
      client = builder.build();
    }
    return client;
  }
}
