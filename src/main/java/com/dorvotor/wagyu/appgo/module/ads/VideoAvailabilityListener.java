/*
 * Receives rewarded-video availability changes and close events fanned out by
 * RewardedVideoManager.
 */
package com.dorvotor.wagyu.appgo.module.ads;

public interface VideoAvailabilityListener {
    void onAvailabilityChanged(boolean available);
    void onAdClosed();
}
