/*
 * Handles an install broadcast by tying it back to a saved offer and then reporting it to the
 * server through two chained calls. The rank extra is matched against the scores of the saved
 * to-install offers, and the match's appId is kept in installedPackage. The DUAPP offer in the
 * cached list with that appId goes to InstallHelper and uploadOffer. A successful upload leads to
 * reportInstall, whose success saves the list, drops the app from the to-install list, updates
 * OfferManager and posts a reward event. A failure at either step posts LOADING_DATA_FAILURE and
 * ends the chain.
 */
package com.tellevio.offerquest.duoffer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tellevio.offerquest.config.AppConfig;
import com.tellevio.offerquest.manager.offerquest.OfferManager;
import com.tellevio.offerquest.network.OfferBean;
import com.tellevio.offerquest.network.OfferService;
import com.tellevio.offerquest.network.OfferType;
import com.tellevio.offerquest.network.api.ApiCallback;
import com.tellevio.offerquest.network.api.ApiError;
import com.tellevio.offerquest.network.response.BaseResponse;
import com.tellevio.offerquest.network.response.OfferResponse;
import com.tellevio.offerquest.storage.OfferCache;
import com.tellevio.offerquest.text.InstallHelper;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.evsavel.giftcommon.result.ErrorResult;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DuappsAdBroadcastReceiver extends BroadcastReceiver {
    /**
     * Kept on the instance across calls, so when no rank matches, the lookup below uses the
     * earlier value, which is empty on a new receiver.
     */
    private String installedPackage = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without settings the receiver does nothing at all, not even the log below.
        if (AppConfig.getSettings() == null) {
            return;
        }
        EventTracker.logEvent("offerQuest", "onReceive duapps broadcast", "success");
        // Work runs only for this action string and only when settings.enabled is true, yet every
        // other broadcast still reaches the log above.
        if ("com.duapps.ad.ACTION_INSTALL".equals(intent.getAction()) && AppConfig.getSettings().enabled) {
            Bundle data = intent.getExtras();
            // Stays -1 when the intent has no extras or lacks the rank key.
            int rank = -1;
            if (data != null) {
                rank = data.getInt("ad_inct_rank", -1);
            }
            List<OfferBean> toInstalls = OfferCache.getInstance().getToInstallOffers();
            // Scans from the end, so when several saved offers share a score, the last one wins.
            for (int i = toInstalls.size() - 1; i >= 0; i--) {
                OfferBean offer= toInstalls.get(i);
                if (rank == offer.score) {
                    offer.installed = "INSTALL";
                    installedPackage = offer.appId;
                    break;
                }
            }
            List<OfferBean> offers = OfferCache.getInstance().getOfferApps();
            if (offers != null) {
                for (OfferBean offer : offers) {
                    // Only DUAPP offers qualify, and just the first one with the matched appId is
                    // handled.
                    if (offer.offerType == OfferType.DUAPP && offer.appId.equals(installedPackage)) {
                        InstallHelper.onAppInstalled(context, offer.appId);
                        uploadOffer(offers, offer);
                        break;
                    }
                }
            }
        }
    }

    private void uploadOffer(final List<OfferBean> offers, final OfferBean offer) {
        OfferService.getInstance().uploadOffer(offer, new ApiCallback<OfferResponse>() {
            @Override
            public void onSuccess(OfferResponse data, retrofit2.Call request) {
                // Switching to NORMAL with the server's offerId before the report means
                // DuappsOfferLoader.isDuplicate will skip this app in later loads.
                offer.offerType = OfferType.NORMAL;
                offer.offerId = data.offerId;
                reportInstall(offer, offers);
            }

            @Override
            public void onError(ApiError error, retrofit2.Call request) {
                EventTracker.logEvent("offerQuest", "upload_offer", "fail");
                EventBus.getDefault().post(new ErrorResult("LOADING_DATA_FAILURE"));
            }
        });
    }

    private void reportInstall(final OfferBean offer, final List<OfferBean> offers) {
        OfferService.getInstance().installOffer(offer, "INSTALL", new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data, retrofit2.Call request) {
                offer.installed = "INSTALL";
                // offer is an element of offers, so the saved list already carries the INSTALL
                // flag set just above.
                OfferCache.getInstance().saveOfferApps(offers);
                OfferCache.getInstance().removeToInstallOffer(offer.appId);
                OfferManager.getInstance().setOffers(offers);
                showReward(offer);
                EventBus.getDefault().post(new ErrorResult("LOADING_DATA_SUCCESS"));
            }

            @Override
            public void onError(ApiError error, retrofit2.Call request) {
                EventTracker.logEvent("offerQuest", "install_report", "fail");
                EventBus.getDefault().post(new ErrorResult("LOADING_DATA_FAILURE"));
            }
        });
    }

    private void showReward(OfferBean installedOffer) {
        EventTracker.logEvent("offerQuest", "on getFirstDayReward", "success");
		EventBus.getDefault().post(new ErrorResult("show_reward", installedOffer));
    }
}
