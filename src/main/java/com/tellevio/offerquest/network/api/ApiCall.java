package com.tellevio.offerquest.network.api;

import e.Call;

public class ApiCall {
    private Call call;

    public ApiCall() {
    }

    public ApiCall(Call call) {
        this.call = call;
    }

}
