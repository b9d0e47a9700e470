package com.duapps.ad.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.duapps.ad.entity.AdData;

/**
 * Stand-in for the DU ad SDK (an ad service): its start, given the placement ids as JSON. From then
 * on it reports the install of an app one of its ads advertised as com.duapps.ad.ACTION_INSTALL,
 * with that ad's rank.
 */
public class DuAdNetwork {
    private static Context registered;

    public static void init(Context context, String placementJson) {
        AdConfigManager.getInstance(context).configure(placementJson);
        Context app = context.getApplicationContext();
        if (registered != app) {
            registered = app;
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    AdData ad = AdDataStore.getInstance(context).served(intent.getData().getSchemeSpecificPart());
                    if (ad != null) {
                        context.sendBroadcast(new Intent("com.duapps.ad.ACTION_INSTALL")
                                .setPackage(context.getPackageName()).putExtra("ad_inct_rank", (int) ad.rank));
                    }
                }
            }, filter);
        }
    }
}
