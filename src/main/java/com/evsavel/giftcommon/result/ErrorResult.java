/*
 * Carries an error code plus an optional payload object of any type.
 */
package com.evsavel.giftcommon.result;

public class ErrorResult {
    /// error code
    private String code = null;

    /// error object
    private Object data = null;

    private int position = -1;

    public ErrorResult(String code) {
        this.code = code;
    }

    public ErrorResult(String code, Object data) {
        this.code = code;
        this.data = data;
    }

    /**
     * Unchecked cast to whatever type the caller expects, so a mismatched type fails only where
     * the result is assigned or used.
     */
    public <T> T getData() { return data == null ? null : (T) data;}

    public String getCode() { return code; }
}
