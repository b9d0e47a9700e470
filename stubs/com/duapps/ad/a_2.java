package com.duapps.ad;

/** Stand-in for the DU ad SDK (an ad service): the ad error as the native ads manager reports it. */
public class a_2 extends AdError {
    public a_2(int code, String message) {
        super(code, message);
    }

    /** The error code. */
    public int a() {
        return code;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
