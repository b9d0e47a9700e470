package com.tellevio.offerquest.network.interceptor;

import c.Interceptor;
import c.Response;

import com.tellevio.offerquest.common.log.AppLogger;

import java.io.IOException;
import java.util.Locale;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());
        AppLogger.debug("request:" + chain.request().toString());
        // The request is sent again to time it and log its body; the first response is returned.
        long t1 = System.nanoTime();
        Response response1 = chain.proceed(chain.request());

        long t2 = System.nanoTime();

        AppLogger.debug(String.format(Locale.getDefault(),"Received response for %s in %.1fms%n%s",
                response1.a().a(), (t2 - t1) / 1e6d, response1.f()));
        response1.g().a();
        AppLogger.info("response body:" + response1.g().e());
        return response;
    }
}
