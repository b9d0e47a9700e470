/*
 * Gson-mapped purchase payload whose five fields, the sandbox flag included, all arrive as raw
 * strings bound from snake_case JSON keys.
 */
package com.brimevia.gameservice.service.tbc.pojo;

import com.google.gson.annotations.SerializedName;

public class TbcPurchaseData {
    @SerializedName("udid")
    public String udid;

    @SerializedName("sec")
    public String sec;

    @SerializedName("data")
    public String data;

    @SerializedName("product_content")
    public String productContent;

    @SerializedName("is_sandbox")
    public String isSandbox;
}
