/*
 * Wraps the Retrofit call that OfferService's request methods return to callers.
 */
package com.tellevio.offerquest.network.api;

import retrofit2.Call;

public class ApiCall {
    private Call call;

    public ApiCall() {
    }

    public ApiCall(Call call) {
        this.call = call;
    }

}
