/*
 * Order body sent by UserService.purchaseProduct: the inherited BaseRequest fields plus sku and
 * country code.
 */
package com.brimevia.gameservice.service.user.request;

import com.google.gson.annotations.SerializedName;
import com.brimevia.gameservice.net.BaseRequest;

public class PurchaseRequest extends BaseRequest {
    @SerializedName("sku")
    public String sku;
    @SerializedName("country_code")
    public String countryCode;
}
