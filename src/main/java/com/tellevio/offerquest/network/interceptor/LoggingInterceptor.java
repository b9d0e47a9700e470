package com.tellevio.offerquest.network.interceptor;

import android.content.pm.ApplicationInfo;

import okhttp3.Interceptor;
import okhttp3.Response;

import com.brimevia.gameservice.app.AppInfo;
import com.tellevio.offerquest.util.log.AppLogger;

import java.io.IOException;
import java.util.Locale;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Requests and bodies carry user and device ids: only a debuggable build logs them.
        if ((AppInfo.getInstance().getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            return chain.proceed(chain.request());
        }

        // The timer starts before proceed, so the time covers the whole network exchange.
        long t1 = System.nanoTime();
        Response response = chain.proceed(chain.request());
        AppLogger.debug("request:" + chain.request().toString());
        // The body is logged from a copy, so the response returned still has its own.
        Response loggedResponse = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build();

        long t2 = System.nanoTime();

        AppLogger.debug(String.format(Locale.getDefault(),"Received response for %s in %.1fms%n%s",
                loggedResponse.request().url(), (t2 - t1) / 1e6d, loggedResponse.headers()));
        loggedResponse.body().contentType();
        AppLogger.info("response body:" + loggedResponse.body().string());
        // The original goes on. The copy's body has already been consumed by string().
        return response;
    }
}
