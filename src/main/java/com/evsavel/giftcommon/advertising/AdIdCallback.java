/*
 * Receives the result of AdIdHelper.fetchAdvertisingId from the background task that performs the
 * lookup.
 */
package com.evsavel.giftcommon.advertising;

public interface AdIdCallback {

    void onSuccess(String adId, boolean limitAdTrackingEnabled);

    void onFailure();
}
