package com.vungle.warren;

/** Stand-in for the Vungle SDK (an ad service): how an ad is played. */
public class AdConfig {
}
