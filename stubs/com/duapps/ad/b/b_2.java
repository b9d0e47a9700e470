package com.duapps.ad.b;

import android.content.Context;

import com.duapps.ad.base.AdRequester;
import com.duapps.ad.base.RequestCallback;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DU ad SDK (an ad service): the native ads manager, which loads up to a count of
 * native ads for a placement from the SDK's inventory.
 */
public class b_2 {
    private final Context context;
    private final int placementId;
    private final int count;
    private a_2 listener;

    public b_2(Context context, int placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the ads. */
    public void a() {
        AdRequester.getInstance(context).requestAds(placementId, 1, new RequestCallback<AdModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, AdModel model) {
                List<com.duapps.ad.entity.b.a_2> ads = new ArrayList<>();
                for (AdData data : model.ads) {
                    ads.add(new com.duapps.ad.entity.b.a_2(data));
                }
                if (listener != null) listener.a(ads);
            }

            @Override
            public void onFail(int code, String msg) {
                if (listener != null) listener.a(new com.duapps.ad.a_2(code, msg));
            }
        }, count);
    }
}
