/*
 * Request body that reports an app's install state for one offer. It adds bundle, offer, app name
 * and install fields to the inherited identifiers, which the superclass field initializers fill
 * before this constructor assigns its own values.
 */
package com.tellevio.offerquest.network.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class InstallRequest extends DeviceInfoRequest {

    @SerializedName("bundle_id") public String bundleId;
    @SerializedName("offer_id") public String offerId;
    @SerializedName("app_name") public String appName;
    // Goes out under the JSON key "install", not under the field's own name.
    @SerializedName("install") public String installed;

    public InstallRequest(String bundleId, String offerId, String appName, String install) {
        this.bundleId = bundleId;
        this.offerId = offerId;
        this.appName = appName;
        this.installed = install;
    }

    @Override
    public String toString() {
        // Of the inherited fields, only userId appears in this text; the device identifiers are
        // left out.
        return "OfferQuestInstallRequest{" +
                "userId='" + userId + '\'' +
                ", bundleId='" + bundleId + '\'' +
                ", offerId='" + offerId + '\'' +
                ", appName='" + appName + '\'' +
                ", install='" + installed + '\'' +
                '}';
    }
}
