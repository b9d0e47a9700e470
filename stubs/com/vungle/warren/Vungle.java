/*
 * State lives in static sets. Every play reports completed as true and clicked as false, whereas
 * Vungle reports what the viewer did, and onAutoCacheAdAvailable is never called.
 */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Vungle SDK (an ad service): init makes the given placements known; a load of a
 * known placement reports it loaded, a play reports it started, then ended. Callbacks arrive on
 * the main thread.
 */
public class Vungle {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Set<String> placements = new HashSet<>();
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;

    public static void init(List<String> placementIds, String appId, Context context, InitCallback callback) {
        mainHandler.post(() -> {
            if (appId == null) {
                callback.onError(new VungleException(9));
                return;
            }
            placements.addAll(placementIds);
            initialized = true;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        mainHandler.post(() -> {
            if (!initialized) {
                callback.onError(placementId, new VungleException(9));
            } else if (!placements.contains(placementId)) {
                callback.onError(placementId, new VungleException(2));
            } else {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            callback.onError(placementId, new VungleException(10));
            return;
        }
        mainHandler.post(() -> {
            callback.onAdStart(placementId);
            callback.onAdEnd(placementId, true, false);
        });
    }
}
