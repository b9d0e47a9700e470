/*
 * A lazily created singleton that fetches the Google Play services advertising ID on a background
 * task. It caches the ID together with the limit-ad-tracking flag. fetchAdvertisingId reports
 * through AdIdCallback, and getAdvertisingId returns whatever was cached last.
 */
package com.evsavel.giftcommon.advertising;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.brimevia.gameservice.util.ExecutorUtils;
import com.evsavel.giftcommon.analytics.EventTracker;

public class AdIdHelper {

    private static AdIdHelper instance;

    private String advertisingId;

    private boolean limitAdTracking;

    private AdIdHelper() {
        // Starts as an empty string rather than null, so getAdvertisingId returns a value before
        // any fetch finishes.
        advertisingId = "";
    }

    public static AdIdHelper getInstance() {
        if (instance == null) {
            instance = new AdIdHelper();
        }
        return instance;
    }

    public void fetchAdvertisingId(final Context context, final AdIdCallback callback) {
        // With a null callback nothing is fetched and the cached values stay as they are.
        if (callback != null) {
            ExecutorUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getAdvertisingIdInfo blocks and must not run on the main thread, which
                        // is why the lookup is wrapped in ExecutorUtils.execute.
                        AdvertisingIdClient.Info adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        if (adIdInfo != null) {
                            advertisingId = adIdInfo.getId();
                            limitAdTracking = adIdInfo.isLimitAdTrackingEnabled();
                            callback.onSuccess(advertisingId, limitAdTracking);
                        } else {
                            advertisingId = "";
                            limitAdTracking = false;
                            callback.onFailure();
                        }
                    } catch (Exception e){
                        EventTracker.logEventWithDeviceInfo("get_advertising_id_failed", e.getMessage());
                        callback.onFailure();
                    }
                }
            });
        }
    }

    /**
     * Returns the cached value without fetching. While a fetch is running, it returns the previous
     * result.
     */
    public String getAdvertisingId() {
        return advertisingId;
    }
}
