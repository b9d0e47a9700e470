package com.evsavel.giftcommon.webview;

/**
 * Told how the bridge web view's page load goes.
 */
public interface PageLoadListener {
    void onPageStarted();

    void onPageFinished();

    void onPageError(String errorUrl);
}
