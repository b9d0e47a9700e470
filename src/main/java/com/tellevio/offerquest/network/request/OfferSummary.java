/*
 * Request body that copies selected OfferBean fields into a summary carrying the inherited device
 * identifiers. Several values change name on the way, so the JSON keys differ from the bean's
 * field names.
 */
package com.tellevio.offerquest.network.request;

import com.tellevio.offerquest.network.OfferBean;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class OfferSummary extends DeviceInfoRequest {

    @SerializedName("appId") public String appId;
    @SerializedName("icon_url") public String iconUrl;
    @SerializedName("cover_url") public String coverUrl;
    @SerializedName("ad_title") public String adTitle;
    @SerializedName("rank") public float rank;
    @SerializedName("source") public String source;
    @SerializedName("id") public String offerKey;

    // offer must not be null; pictureUrl becomes cover_url, appName becomes ad_title and score
    // becomes rank.
    public OfferSummary(OfferBean offer) {
        this.appId = offer.appId;
        this.iconUrl = offer.iconUrl;
        this.coverUrl = offer.pictureUrl;
        this.adTitle = offer.appName;
        this.rank = offer.score;
        this.source = offer.source;
        // The bean's tag is sent under the JSON key "id".
        this.offerKey = offer.tag;
    }
}
