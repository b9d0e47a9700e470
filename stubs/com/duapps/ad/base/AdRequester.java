package com.duapps.ad.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.entity.AdModel;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Stand-in for the DU ad SDK (an ad service): requests a page of ads for a configured placement.
 * The ads come from the stand-in's inventory file (inventory.json beside this class); answers
 * arrive on the main thread, as the SDK's do after its network request.
 */
public class AdRequester {
    private static AdRequester instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdRequester(Context context) {
        this.context = context;
    }

    public static synchronized AdRequester getInstance(Context context) {
        if (instance == null) {
            instance = new AdRequester(context.getApplicationContext());
        }
        return instance;
    }

    public void requestAds(int sid, int page, RequestCallback<AdModel> callback, int count) {
        mainHandler.post(() -> {
            callback.onStart();
            if (!AdConfigManager.getInstance(context).isPidConfigured(sid)) {
                callback.onFail(1001, "pid " + sid + " is not configured");
                return;
            }
            AdModel inventory = new Gson().fromJson(new InputStreamReader(
                    AdRequester.class.getResourceAsStream("inventory.json"), StandardCharsets.UTF_8), AdModel.class);
            int from = Math.min(Math.max(page - 1, 0) * count, inventory.ads.size());
            int to = Math.min(from + Math.max(count, 0), inventory.ads.size());
            AdModel model = new AdModel();
            model.ads = new ArrayList<>(inventory.ads.subList(from, to));
            AdDataStore.getInstance(context).add(model.ads);
            callback.onSuccess(200, model);
        });
    }
}
