package com.vungle.warren.error;

/** Stand-in for the Vungle SDK (an ad service): an error with its code (9: init needed again). */
public class VungleException extends Exception {
    private final int code;

    public VungleException(int code) {
        super("Vungle error " + code);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
