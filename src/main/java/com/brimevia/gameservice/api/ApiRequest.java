/*
 * Turns an asynchronous Retrofit call into a ResultCallback result. Subclasses pass a call and a
 * callback to enqueue, which sends an HTTP 200 with a body to onSuccess and every other outcome to
 * onError as an ApiException carrying a numeric code.
 */
package com.brimevia.gameservice.api;

import com.brimevia.gameservice.net.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;

public abstract class ApiRequest {

    protected void enqueue(final Call request, final ResultCallback callback) {
        request.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null callback is allowed: the response is simply dropped.
                if (callback == null) {
                    return;
                }

                // Only exactly 200 counts as success, so a 204 or another 2xx status goes to
                // onError with that status code.
                if (200 == response.code()) {
                    if (response.body() != null) {
                        callback.onSuccess(response.body());
                    } else {
                        // successful response without a body
                        callback.onError(new ApiException(-6));
                    }
                } else {
                    callback.onError(new ApiException(response.code()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    // Transport failures get negative codes that ErrorMessages maps to text: -2
                    // for a timeout, -3 for anything else.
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
