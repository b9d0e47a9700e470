/*
 * Builds the user id FyberOfferwall sends: offerwall userId, Android id, root flag as 1 or 0, a
 * fixed 0, network type and app user id.
 */
package com.dorvotor.wagyu.appgo.module.offerwall;

import com.brimevia.gameservice.app.AppInfo;
import com.brimevia.gameservice.util.DeviceUtils;

public class OfferwallSignature {

    static String buildKey() {
        int isRooted = DeviceUtils.isRooted() ? 1 : 0;
        return OfferwallConfig.userId + "-"
                + DeviceUtils.getAndroidId() + "-"
                + isRooted + "|" + 0 + "|"
                + DeviceUtils.getNetworkType() + "-"
                + AppInfo.getInstance().getUserId();
    }
}
