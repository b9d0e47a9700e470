/*
 * In-app purchase config made of a string-to-string place_sku_map and a list of IapInfo read from
 * the product_id_sku_map key.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class IapConfig {

    @SerializedName("place_sku_map")
    public Map<String, String> placeSkuMap;

    @SerializedName("product_id_sku_map")
    public List<IapInfo> iapInfos;

}
