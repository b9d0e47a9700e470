/*
 * Gson-mapped error body holding one error string; it does not extend BaseResponse.
 */
package com.tellevio.offerquest.network.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ErrorResponse {

    @SerializedName("error") public String error;
}
