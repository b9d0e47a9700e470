package com.brimevia.gameservice.api;

import com.brimevia.gameservice.net.ApiException;

/**
 * Async callback.
 */
public interface ResultCallback<T> {

    /**
     * On success.
     * @param result result
     */
    void onSuccess(T result);

    /**
     * On error.
     * @param exception exception
     */
    void onError(ApiException exception);

}
