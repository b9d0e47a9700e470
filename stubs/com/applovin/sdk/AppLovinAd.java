package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (an ad service): a loaded ad. */
public class AppLovinAd {
}
