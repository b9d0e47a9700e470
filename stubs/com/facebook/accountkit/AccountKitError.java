package com.facebook.accountkit;

/** Stand-in for Facebook Account Kit (a sign-in service): an error. */
public class AccountKitError {
    private final int code;
    private final String message;

    public AccountKitError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int getDetailErrorCode() {
        return code;
    }

    /** The message for the user. */
    public String getUserFacingMessage() {
        return message;
    }
}
