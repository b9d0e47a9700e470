package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote interstitial settings: the switch and one RCAd per network.
 */
public class RCInterstitialAdConfig {
    @SerializedName("enable")
    public boolean enable;
    /**
     * The list stays empty when the key is missing, but an explicit JSON null sets it to null, and
     * then the loop below throws.
     */
    @SerializedName("interstitial_ads")
    public List<RCAd> rcAdList = new ArrayList<>();

    /**
     * Returns the first ad whose name matches, or null when none does.
     */
    public RCAd getInterstitialAdByName(String name) {
        for (RCAd ad : rcAdList) {
            // A null name throws here, while an ad with a null name simply never matches.
            if (name.equals(ad.name)) {
                return ad;
            }
        }
        return null;
    }
}
