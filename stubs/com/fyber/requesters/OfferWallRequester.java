package com.fyber.requesters;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;

/**
 * Stand-in for the Fyber SDK (an ad service): the offerwall requester. Once the SDK is started,
 * a request answers on the main thread with the intent that opens the wall for that app and user.
 */
public class OfferWallRequester {
    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    /** Creates a requester for a listener. */
    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    /** Requests the offerwall. */
    public void request(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Fyber settings = Fyber.started();
            if (settings == null) {
                callback.onRequestError(new RequestError("The SDK was not started"));
                return;
            }
            Intent intent = new Intent("com.fyber.OFFERWALL")
                    .putExtra("app_id", settings.appId)
                    .putExtra("user_id", settings.userId);
            for (String key : settings.parameters.keySet()) {
                intent.putExtra(key, settings.parameters.get(key));
            }
            callback.onAdAvailable(intent);
        });
    }
}
