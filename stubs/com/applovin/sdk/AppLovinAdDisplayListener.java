package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (an ad service): the display listener (shown, hidden). */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
