package com.duapps.ad.base;

import android.content.Context;

import com.duapps.ad.entity.AdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the DU ad SDK (an ad service): the ads fetched and not yet used, and every ad served. */
public class AdDataStore {
    private static AdDataStore instance;
    private final List<AdData> ads = new ArrayList<>();
    private final Map<String, AdData> served = new HashMap<>();

    public static synchronized AdDataStore getInstance(Context context) {
        if (instance == null) {
            instance = new AdDataStore();
        }
        return instance;
    }

    synchronized void add(List<AdData> fetched) {
        ads.addAll(fetched);
        for (AdData ad : fetched) {
            served.put(ad.pkg, ad);
        }
    }

    /** The ad served for an app's package, or null. */
    synchronized AdData served(String pkg) {
        return served.get(pkg);
    }

    public synchronized void remove(List<AdData> used) {
        ads.removeAll(used);
    }
}
