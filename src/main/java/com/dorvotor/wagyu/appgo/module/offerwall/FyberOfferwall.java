/*
 * Requests a Fyber offerwall as soon as it is constructed and keeps the offer intent the SDK
 * returns. The constructor starts the SDK with the configured app id, security token, a generated
 * user id and device parameters. It then sends an offer request whose callback stores or clears
 * pendingIntent and raises the base availability or request-failed events. isAvailable and show
 * both work off that stored intent.
 */
package com.dorvotor.wagyu.appgo.module.offerwall;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.brimevia.gameservice.service.user.pojo.OfferwallItem;
import com.brimevia.gameservice.util.DeviceUtils;
import com.brimevia.gameservice.util.StringUtils;
import com.evsavel.giftcommon.advertising.AdIdHelper;
import com.fyber.Fyber;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;

import java.util.HashMap;
import java.util.Map;

public class FyberOfferwall extends BaseOfferwall {

    private Activity activity;
    private Intent pendingIntent = null;
    private RequestCallback requestListener;
    private OfferwallItem item;

    public FyberOfferwall(Activity activity, OfferwallItem item) {
        this.activity = activity;
        pendingIntent = null;
        this.item = item;
        requestOffers();
    }

    private void requestOffers() {
        // A blank app_id skips the whole request, so pendingIntent stays null and the wall never
        // reports available.
        String app_id = item.app_id;
        String client_secret = item.client_secret;
        Map<String, String> params = new HashMap<>();
        params.put("pub1", DeviceUtils.getAndroidId());
        params.put("pub2", AdIdHelper.getInstance().getAdvertisingId());
        // OfferwallConfig.osVersion should be set first; a null value is concatenated as the text
        // null.
        params.put("pub3", "Android" + OfferwallConfig.osVersion);
        if (!StringUtils.isBlank(app_id)) {
            Fyber.with(app_id, activity)
                    .withUserId(OfferwallSignature.buildKey())
                    .withSecurityToken(client_secret)
                    .withParameters(params)
                    .start();
            requestListener = new RequestCallback() {
                @Override
                public void onAdAvailable(Intent intent) {
                    // The intent is kept rather than launched; show() starts it later, and
                    // isAvailable() reports readiness from it.
                    pendingIntent = intent;
                    Log.d("FyberOfferWall", "Offers are available");
                    onAvailable();
                }

                @Override
                public void onRequestError(RequestError error) {
                    onRequestFailed();
                    // The stored intent is cleared so isAvailable() reports not ready after a failed
                    // request.
                    pendingIntent = null;
                    Log.d("FyberOfferWall", "Something went wrong with the request: " + error.getDescription());


                }
            };

            // Sent after the callback is built; results arrive through requestListener.
            OfferWallRequester.create(requestListener).request(activity);
        }
    }

    private void startOffers() {
        try{
            // Any exception from the launch is swallowed. The intent is kept afterwards, so
            // isAvailable stays true and show can launch it again.
            if (activity != null && pendingIntent != null)
                activity.startActivity(pendingIntent);
        }catch (Exception e){}
    }

    public boolean isAvailable() {
        if (pendingIntent != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public OfferwallType getType() {
        return OfferwallType.Fyber;
    }

    public void show() {
        startOffers();
    }
}
