package com.duapps.ad.base;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the DU ad SDK (an ad service): the placement ids DuAdNetwork.init was given, as
 * {"native": [{"pid": "1"}], "list": [...]}.
 */
public class AdConfigManager {
    private static AdConfigManager instance;
    private final Set<Integer> pids = new HashSet<>();

    public static synchronized AdConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    synchronized void configure(String placementJson) {
        Map<String, List<Map<String, String>>> lists = new Gson().fromJson(placementJson,
                new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
        for (List<Map<String, String>> list : lists.values()) {
            for (Map<String, String> entry : list) {
                pids.add(Integer.valueOf(entry.get("pid")));
            }
        }
    }

    public synchronized boolean isPidConfigured(int pid) {
        return pids.contains(pid);
    }
}
