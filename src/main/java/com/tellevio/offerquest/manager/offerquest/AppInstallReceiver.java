/*
 * Reacts to package-added and package-removed broadcasts by matching the package name against the
 * offer list cached in OfferCache, handling only the first matching offer. On an install of a
 * matching non-DUAPP offer it launches the app and reports "INSTALL" to OfferService. On a removal
 * of any matching offer it reports "UNINSTALL". Only a successful server reply changes the offer's
 * installed flag, saves the same list object back to OfferCache, hands it to OfferManager and
 * posts EventBus events so the UI can refresh.
 */
package com.tellevio.offerquest.manager.offerquest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellevio.offerquest.util.log.AppLogger;
import com.tellevio.offerquest.network.OfferBean;
import com.tellevio.offerquest.network.OfferService;
import com.tellevio.offerquest.network.OfferType;
import com.tellevio.offerquest.network.api.ApiCallback;
import com.tellevio.offerquest.network.api.ApiError;
import com.tellevio.offerquest.network.response.BaseResponse;
import com.tellevio.offerquest.storage.OfferCache;
import com.tellevio.offerquest.text.InstallHelper;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.evsavel.giftcommon.result.ErrorResult;
import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // The package name comes from the data URI ("package:<name>"), so a broadcast without data
        // cannot be matched and is dropped.
        if (intent.getData() == null) {
            return;
        }

        if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED")){
            String installedAppId = intent.getData().getSchemeSpecificPart();
            List<OfferBean> fetchedAppItems = OfferCache.getInstance().getOfferApps();
            if (fetchedAppItems != null) {
                for (OfferBean offer : fetchedAppItems) {
                    // DUAPP offers are skipped on install, while the removal branch below matches
                    // offers of every type.
                    if (offer.offerType != OfferType.DUAPP && offer.appId.equals(installedAppId)) {
                        InstallHelper.openApp(context, installedAppId);
                        // The whole list is passed so the callback can save it after changing this
                        // one offer, which is an element of that list.
                        reportInstall(fetchedAppItems, offer);
                        break;
                    }
                }
            }
        } else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            String uninstalledAppId = intent.getData().getSchemeSpecificPart();
            List<OfferBean> fetchedAppItems = OfferCache.getInstance().getOfferApps();
            if (fetchedAppItems != null) {
                for (OfferBean offer : fetchedAppItems) {
                    if (offer.appId.equals(uninstalledAppId)) {
                        OfferService.getInstance().installOffer(offer, "UNINSTALL", new ApiCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response, Call request) {
                                // The offer is an element of fetchedAppItems, so setting its flag
                                // and then saving the list persists the change, and OfferManager
                                // takes this same list as its offers.
                                offer.installed = "UNINSTALL";
                                OfferCache.getInstance().saveOfferApps(fetchedAppItems);
                                OfferManager.getInstance().setOffers(fetchedAppItems);
                                EventBus.getDefault().post(new ErrorResult("UNSTALL_APP_UNDATE_FRAGMENT_UI"));
                            }

                            @Override
                            public void onError(ApiError error, Call request) {
                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    private void reportInstall(final List<OfferBean> list, final OfferBean offer) {
        OfferService.getInstance().installOffer(offer, "INSTALL", new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, Call request) {
                EventTracker.logEvent("OfferQuest", "install_report", "success");
                offer.installed = "INSTALL";
                OfferCache.getInstance().saveOfferApps(list);
                OfferManager.getInstance().setOffers(list);
                // The "show_reward" event carries the offer itself, and the UI-refresh event
                // follows it.
                EventBus.getDefault().post(new ErrorResult("show_reward", offer));
                EventBus.getDefault().post(new ErrorResult("INSTALL_APP_UNDATE_FRAGMENT_UI"));
            }

            @Override
            public void onError(ApiError error, Call request) {
                EventTracker.logEvent("OfferQuest", "install_report", "fail");
                // On failure only the log and tracking happen, so the offer's installed flag and
                // the cache stay as they were.
                AppLogger.log("install notifyOfferInstallStatus: " + error.getErrorCode() + ", msg: " + error.getUserMessage());
            }
        });
    }
}
