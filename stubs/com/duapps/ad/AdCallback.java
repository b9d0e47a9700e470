package com.duapps.ad;

/** Stand-in for the DU ad SDK (an ad service): a listener of an ad's clicks. */
public interface AdCallback {
}
