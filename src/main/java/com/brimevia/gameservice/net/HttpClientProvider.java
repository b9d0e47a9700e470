/*
 * Builds one shared OkHttp client on the first call and hands back the same instance afterwards,
 * with a 30-second read timeout, a 10-second connect timeout, request signing, and body logging in
 * debuggable builds. The first call needs the context in AppInfo to be set.
 */
package com.brimevia.gameservice.net;

import android.content.pm.ApplicationInfo;

import com.brimevia.gameservice.app.AppInfo;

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
      // Added after SignInterceptor, so the log shows each request with its accesskey parameter
      // and client headers already attached.
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      // Headers and bodies carry the access key and user ids: only a debuggable build logs them.
      boolean debuggable = (AppInfo.getInstance().getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
      loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
      builder.addInterceptor(loggingInterceptor);
      client = builder.build();
    }
    return client;
  }
}
