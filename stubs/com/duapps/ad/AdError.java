package com.duapps.ad;

/** Stand-in for the DU ad SDK (an ad service): why ads could not be loaded. */
public class AdError {
    protected final int code;
    protected final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
