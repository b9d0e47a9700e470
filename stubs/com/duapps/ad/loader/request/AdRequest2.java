package com.duapps.ad.loader.request;

import android.content.Context;

import com.duapps.ad.AdError;
import com.duapps.ad.base.AdRequester;
import com.duapps.ad.base.RequestCallback;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.entity.Cache;
import com.duapps.ad.entity.ads.AdItem;
import com.duapps.ad.loader.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the DU ad SDK (an ad service): loads a count of ads for a placement. */
public class AdRequest2 {
    private final Context context;
    private final int pid;
    private final int count;
    private AdLoadListener listener;

    AdRequest2(Context context, int pid, int count) {
        this.context = context;
        this.pid = pid;
        this.count = count;
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdRequester.getInstance(context).requestAds(pid, 1, new RequestCallback<AdModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, AdModel model) {
                List<AdItem> items = new ArrayList<>();
                for (AdData data : model.ads) {
                    items.add(new Cache(context, data, null));
                }
                listener.onAdsLoaded(items);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onError(new AdError(code, msg));
            }
        }, count);
    }
}
