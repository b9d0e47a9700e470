package com.evsavel.giftcommon.webview;

/**
 * Handles a page's call of a Java handler by name; the callback answers the page.
 */
public interface BridgeHandler {
    /**
     * This is called on the main thread from BridgeWebView's receive.
     */
    void handle(String data, ResponseCallback callback);
}
