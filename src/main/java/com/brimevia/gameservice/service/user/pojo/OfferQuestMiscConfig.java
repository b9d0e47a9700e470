/*
 * Offer-quest display settings. The FOKSandWichBean list can be sorted by each bean's order field,
 * because the beans compare by that field.
 */
package com.brimevia.gameservice.service.user.pojo;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferQuestMiscConfig {

    @SerializedName("offer_quest_interval")
    public int interval;

    @SerializedName("oq_portrait_front_amount")
    public int oqFrontAmount;

    @SerializedName("oq_portrait_end_amount")
    public int oqEndAmount;

    /**
     * Missing flags read as false and missing amounts as 0.
     */
    @SerializedName("kiip_preferred")
    public boolean kiipPreferred;

    @SerializedName("self_offer_amount")
    public int selfOfferAmount;

    @SerializedName("offerquest_kiip_sandwich")
    public List<FOKSandWichBean> mFarerofferkiipList;

    public class FOKSandWichBean implements Comparable<FOKSandWichBean> {

        @SerializedName("name")
        public String name;

        @SerializedName("order")
        public int order;

        @SerializedName("enable")
        public boolean enable;

        /**
         * Sorts in ascending order: with orders 3 and 1 the result is 2, so the second bean comes
         * first; equal orders give 0.
         */
        @Override
        public int compareTo(@NonNull FOKSandWichBean other) {
            return this.order - other.order;
        }
    }

}
