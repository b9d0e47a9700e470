package com.tellevio.offerquest.network.api;

import retrofit2.Call;

/**
 * Callback interface.
 *
 * @param <T> Response body.
 */
public interface ApiCallback<T> {

    /**
     * Called with the response body on success.
     *
     * @param response Response body from server
     * @param call     the call
     */
    void onSuccess(T response, Call call);

    /**
     * Called on a server error or a failed request.
     *
     * @param e    Api error holding a user message and a server message
     * @param call the call
     */
    void onError(ApiError e, Call call);
}
