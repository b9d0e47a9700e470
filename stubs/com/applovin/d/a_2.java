package com.applovin.d;

/** Stand-in for the AppLovin SDK (an ad service): a loaded ad. */
public class a_2 {
}
