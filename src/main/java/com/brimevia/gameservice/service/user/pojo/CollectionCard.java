/*
 * Collection card model. Gson fills the annotated fields from their JSON keys and matches the
 * unannotated ones by field name.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class CollectionCard {
    @SerializedName("collection_id")
    public String propertyId;

    public String sku;

    public float price;

    @SerializedName("collection_name")
    public String label;

    @SerializedName("corner_url")
    public String cornerUrl;

    @SerializedName("bg_url")
    public String bgUrl;

    @SerializedName("crown_url")
    public String crownUrl;

    /**
     * Has no annotation, so the JSON has to use the exact name activated.
     */
    public boolean activated;  //卡片是否已被激活

    public String purchaseMethod; //获得卡片的方式
}
