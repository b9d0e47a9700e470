package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (an ad service): the interstitial's listener. */
public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdLeftApplication() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}

    public void onAdClicked() {}

    public void onAdImpression() {}
}
