/*
 * Holds one offer as Gson parses it from server JSON, with each @SerializedName mapping a
 * snake_case key onto a Java field. It also has client-side fields (tag, score, offerType,
 * adEntity) that carry no key mapping. The natural ordering puts offers with a higher currentDay
 * first, so sorting a list gives days in descending order.
 */
package com.tellevio.offerquest.network;

import android.support.annotation.NonNull;

import com.duapps.ad.entity.b.a_2;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferBean implements Comparable<OfferBean> {
    @SerializedName("offer_id")
    public String offerId;

    @SerializedName("is_install")
    public String installed;

    @SerializedName("install_timestamp")
    public long installTimestamp;

    @SerializedName("total")
    public int total;

    @SerializedName("total_coins")
    public int totalCoins;

    @SerializedName("current_coins")
    public int currentCoins;

    @SerializedName("current_day")
    public int currentDay;

    /**
     * Null when the JSON has no per_day_coins key, since Gson leaves absent fields at their
     * defaults.
     */
    @SerializedName("per_day_coins")
    public List<Integer> perDayCoins;

    @SerializedName("already_add_coins")
    public boolean alreadyAddedCoins;

    @SerializedName("source")
    public String source;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("picture_url")
    public String pictureUrl;

    @SerializedName("app_name")
    public String appName;

    @SerializedName("bundle_id")
    public String bundleId;

    @SerializedName("price")
    public String price;

    @SerializedName("country")
    public String country;

    @SerializedName("click_url")
    public String clickUrl;

    public String tag;

    public float score;

    /**
     * Keeps NORMAL when Gson builds the bean through the implicit no-arg constructor and the JSON
     * carries no offerType key.
     */
    public OfferType offerType = OfferType.NORMAL;

    /**
     * transient excludes this field from Gson parsing and serialization, so it is only ever set in
     * code.
     */
    public transient a_2 adEntity;


    @Override
    public int compareTo(@NonNull OfferBean o) {
        // Delegates to compareDay, so Collections.sort and compareDay always agree on the order.
        return compareDay(o);
    }


    @Override
    public String toString() {
        // Only the server-mapped scalars are printed; perDayCoins, alreadyAddedCoins, tag, score,
        // offerType and adEntity are left out.
        return "OfferQuestBean{" +
                "offerId='" + offerId + '\'' +
                ", installed='" + installed + '\'' +
                ", timestamp=" + installTimestamp +
                ", total=" + total +
                ", totalCoins=" + totalCoins +
                ", currentCoins='" + currentCoins + '\'' +
                ", currentDay=" + currentDay +
                ", source='" + source + '\'' +
                ", appId='" + appId + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", appName='" + appName + '\'' +
                ", bundleId='" + bundleId + '\'' +
                ", price='" + price + '\'' +
                ", country='" + country + '\'' +
                ", clickUrl='" + clickUrl + '\'' +
                '}';
    }

    /**
     * Orders by current_day, descending.
     *
     * @param offerBean the other offer.
     * @return Compare day difference.
     */
    public int compareDay(@NonNull OfferBean offerBean) {
        // Subtracting this day from the other's reverses the order. With this.currentDay 2 and the
        // other's 5, the result is 3, so this offer sorts after the other.
        return offerBean.currentDay - currentDay;
    }
}
