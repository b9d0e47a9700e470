/*
 * Response envelope that adds an offer_id string to the inherited code and message.
 */
package com.tellevio.offerquest.network.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OfferResponse extends BaseResponse {

    @SerializedName("offer_id") public String offerId;
}
