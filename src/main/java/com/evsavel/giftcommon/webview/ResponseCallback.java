package com.evsavel.giftcommon.webview;

/**
 * Receives the answer to a call across the bridge.
 */
public interface ResponseCallback {
    void onResult(String data);
}
