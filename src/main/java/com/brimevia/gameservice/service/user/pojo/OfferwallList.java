/*
 * Holds three offer-wall entries, each bound to a mixed-case JSON key; a missing key leaves that
 * field null.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class OfferwallList {
    @SerializedName("IRONSOURCE")
    public OfferwallItem ironsource;

    @SerializedName("Fyber")
    public OfferwallItem fyber;

    @SerializedName("Tapjoy")
    public OfferwallItem tapjoy;
}
