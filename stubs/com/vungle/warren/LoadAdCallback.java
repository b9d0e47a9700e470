package com.vungle.warren;

/** Stand-in for the Vungle SDK (an ad service): the load listener. */
public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
