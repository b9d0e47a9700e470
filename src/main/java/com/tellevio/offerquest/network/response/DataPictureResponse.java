/*
 * Response envelope whose data_picture array maps to a list of OfferBean, alongside the inherited
 * code and message.
 */
package com.tellevio.offerquest.network.response;

import com.tellevio.offerquest.network.OfferBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DataPictureResponse extends BaseResponse {

    @SerializedName("data_picture") public List<OfferBean> dataPictures;
}
