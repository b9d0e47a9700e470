package com.brimevia.gameservice.api;

import com.brimevia.gameservice.net.ApiException;
import e.d_2;
import e.m;

import java.net.SocketTimeoutException;

public abstract class ApiRequest {

    protected void enqueue(final e.b_2 request, final ResultCallback callback) {
        request.a(new d_2() {
            @Override
            public void onResponse(e.b_2 call, m response) {
                // Without a callback the response is dropped, though failures are still printed.
                if (callback == null) {
                    return;
                }

                // Only status 200 counts as success; any other code, including other 2xx codes,
                // becomes an ApiException carrying that status.
                if (200 == response.a()) {
                    if (response.d() != null) {
                        callback.onSuccess(response.d());
                    } else {
                        // successful response without a body
                        callback.onError(new ApiException(-6));
                    }
                } else {
                    callback.onError(new ApiException(response.a()));
                }
            }

            @Override
            public void onFailure(e.b_2 call, Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    // Timeouts map to -2 and every other failure to -3, matching the messages for
                    // those codes.
                    if (t instanceof SocketTimeoutException) {
                        callback.onError(new ApiException(-2));
                    } else {
                        callback.onError(new ApiException(-3));
                    }
                }
            }
        });
    }
}
