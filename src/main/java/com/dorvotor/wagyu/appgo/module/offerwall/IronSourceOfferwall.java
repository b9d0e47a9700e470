/*
 * Wraps the IronSource offerwall for BaseOfferwall. Construction resets availability and, when
 * OfferwallConfig.userId is set, initializes the static IronSource SDK with that user id. It then
 * enables client-side credit callbacks, validates the integration and registers this object as the
 * offerwall listener. SDK availability updates the public available flag, which show and
 * OfferwallManager check. Open, close and show-failure events go to the base logging handlers.
 */
package com.dorvotor.wagyu.appgo.module.offerwall;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.brimevia.gameservice.service.user.pojo.OfferwallItem;

public class IronSourceOfferwall extends BaseOfferwall implements OfferwallListener {
    private Activity activity;
    private OfferwallItem item;
    /**
     * Set only by onOfferwallAvailable, and read by the manager before show().
     */
    public boolean available = false;

    public IronSourceOfferwall(Activity activity, OfferwallItem item) {
        this.activity = activity;
        this.item = item;
        createAd();
    }

    public void createAd() {
        // Reset so that a re-run of createAd reports unavailable until the SDK says otherwise.
        available = false;
        IronSource.setLogListener(new LogListener() {
            @Override
            public void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String message, int i) {
            }
        });
        // Without a user id nothing is initialized or registered, so available stays false and
        // show does nothing.
        if (!TextUtils.isEmpty(OfferwallConfig.userId)) {
            IronSource.setUserId(OfferwallConfig.userId);
            IronSource.init(activity, item.app_id, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.REWARDED_VIDEO);
            SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
            IntegrationHelper.validateIntegration(activity);
            load();
        }
    }

    public void load() {
        // Set on the SDK's static API, so registering this object replaces any earlier offerwall
        // listener.
        IronSource.setOfferwallListener(this);
    }

    public void show() {
        if (available)
            IronSource.showOfferwall();
    }

    @Override
    public void onOfferwallAvailable(boolean available) {
        // Mirrors the SDK flag before raising the matching base event, so show() sees the new
        // value even from inside a listener.
        this.available = available;
        if(available)
            onAvailable();
        else
            onNotAvailable();
    }

    @Override
    public void onOfferwallOpened() {
        onOpened();
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        onOpenFailed();
    }

    /**
     * Returning true acknowledges the credit, so it is not delivered again; it also triggers a
     * credit refresh.
     */
    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        IronSource.getOfferwallCredits();
        return true;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        
    }

    @Override
    public void onOfferwallClosed() {
        onClosed();
    }

    @Override
    public OfferwallType getType() {
        return OfferwallType.IRONSOURCE;
    }
}
