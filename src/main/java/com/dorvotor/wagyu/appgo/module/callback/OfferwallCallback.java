/*
 * Declares one callback per offerwall event (loaded, opened, closed, clicked, error), each passed
 * the InterstitialAdProvider involved.
 */
package com.dorvotor.wagyu.appgo.module.callback;

import com.dorvotor.wagyu.appgo.module.interstitial.InterstitialAdProvider;

public interface OfferwallCallback {
    void onLoaded(InterstitialAdProvider provider);

    void onOpened(InterstitialAdProvider provider);

    void onClosed(InterstitialAdProvider provider);

    void onClicked(InterstitialAdProvider provider);

    void onError(InterstitialAdProvider provider);
}
