package com.duapps.ad.base;

import android.content.Context;

import com.duapps.ad.entity.AdData;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the DU ad SDK (an ad service): the ads fetched and not yet used. */
public class AdDataStore {
    private static AdDataStore instance;
    private final List<AdData> ads = new ArrayList<>();

    public static synchronized AdDataStore getInstance(Context context) {
        if (instance == null) {
            instance = new AdDataStore();
        }
        return instance;
    }

    synchronized void add(List<AdData> fetched) {
        ads.addAll(fetched);
    }

    public synchronized void remove(List<AdData> used) {
        ads.removeAll(used);
    }
}
