package com.fyber.h;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.a_2;

/**
 * Stand-in for the Fyber SDK (an ad service): the offerwall requester. Once the SDK is started,
 * a request answers on the main thread with the intent that opens the wall for that app and user.
 */
public class b_2 {
    private final c_2 callback;

    private b_2(c_2 callback) {
        this.callback = callback;
    }

    /** Creates a requester for a listener. */
    public static b_2 a(c_2 callback) {
        return new b_2(callback);
    }

    /** Requests the offerwall. */
    public void a(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            a_2 settings = a_2.started();
            if (settings == null) {
                callback.a(new d_2("The SDK was not started"));
                return;
            }
            Intent intent = new Intent("com.fyber.OFFERWALL")
                    .putExtra("app_id", settings.appId)
                    .putExtra("user_id", settings.userId);
            for (String key : settings.parameters.keySet()) {
                intent.putExtra(key, settings.parameters.get(key));
            }
            callback.a(intent);
        });
    }
}
