package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (an ad service): the load listener (received, failed). */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
