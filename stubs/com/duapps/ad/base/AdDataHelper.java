package com.duapps.ad.base;

import android.content.Context;

import com.duapps.ad.entity.AdData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the DU ad SDK (an ad service): keeps one ad per app package, the first. */
public class AdDataHelper {
    public static List<AdData> filter(Context context, List<AdData> ads) {
        Set<String> packages = new HashSet<>();
        List<AdData> result = new ArrayList<>();
        for (AdData ad : ads) {
            if (packages.add(ad.pkg)) {
                result.add(ad);
            }
        }
        return result;
    }
}
