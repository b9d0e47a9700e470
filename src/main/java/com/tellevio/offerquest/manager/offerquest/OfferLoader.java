/*
 * Loads the offer list from OfferService, trims and sorts it, puts the DUAPP offers from
 * DuappsOfferLoader in front and saves each stage to OfferCache. The loading flag keeps
 * refreshOffers from starting a second load and is cleared on each completion path, together with
 * callback.onComplete and an EventBus result event. It also credits daily rewards through
 * increaseCoins, updating the list and clearing the saved open time and open offer id. It opens
 * offers either by launching an installed app or by following the click URL in a WebView until a
 * Play Store link appears, which is then handed to InstallHelper.openInMarket, with a 60-second
 * timeout. The offers field is the shared list read by the lookup methods and replaced by
 * setOffers.
 */
package com.tellevio.offerquest.manager.offerquest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellevio.offerquest.OfferListener;
import com.tellevio.offerquest.R;
import com.tellevio.offerquest.config.AppConfig;
import com.tellevio.offerquest.duoffer.DuappsOfferLoader;
import com.tellevio.offerquest.network.OfferBean;
import com.tellevio.offerquest.network.OfferService;
import com.tellevio.offerquest.network.OfferType;
import com.tellevio.offerquest.network.api.ApiCallback;
import com.tellevio.offerquest.network.api.ApiError;
import com.tellevio.offerquest.network.response.BaseResponse;
import com.tellevio.offerquest.network.response.DataPictureResponse;
import com.tellevio.offerquest.storage.OfferCache;
import com.tellevio.offerquest.text.InstallHelper;
import com.tellevio.offerquest.util.log.AppLogger;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.evsavel.giftcommon.result.ErrorResult;
import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.net.ApiException;
import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfferLoader {
    /**
     * Belongs to the latest openOffer attempt; the timeout compares against it to tell whether a
     * newer attempt has replaced it.
     */
    private WebView webView;
    /**
     * Counts the "OWNUPLOAD_ANDROID" offers in the latest server response, over the whole response
     * before it is trimmed.
     */
    private int ownUploadCount;
    /**
     * offers from offerQuest server
     */
    private List<OfferBean> offers = new ArrayList<>();
    /**
     * Holds the DUAPP offers last merged into offers, so a refresh can remove exactly those (by
     * OfferBean.equals) before adding the new ones.
     */
    private List<OfferBean> duofferOffers = new ArrayList<>();

    /**
     * whether Google Play has been opened
     */
    private boolean storeOpened = false;
    /**
     * True from the start of a load or refresh until one of its completion paths runs; while it is
     * true, refreshOffers only completes the callback.
     */
    private boolean loading = false;
    private OfferListener listener = null;

    public OfferLoader() {
    }


    public void loadOffers(final Context context, final LoadCallback callback) {
        loading = true;
        // onOffersLoaded increments this, so without the reset the count would keep growing from
        // one load to the next.
        ownUploadCount = 0; //set ownUpload count to zero

        OfferService.getInstance().pullData(new ApiCallback<DataPictureResponse>() {
            @Override
            public void onSuccess(DataPictureResponse response, Call request) {
                onOffersLoaded(response, context, callback);
            }

            @Override
            public void onError(ApiError error, Call request) {
                if (callback != null) {
                    callback.onComplete();
                }
                loading = false;

                EventBus.getDefault().post(new ErrorResult("LOADING_DATA_FAILURE"));
            }
        });
    }

    /**
     * Caps the list at the configured self-offer amount plus the own-upload offers, e.g. 10 and 3
     * own uploads keep at most 13 entries, counted before sorting.
     */
    private void onOffersLoaded(DataPictureResponse response, final Context context, final LoadCallback callback) {
        // A response with no list takes the same path as a network error: callback, loading
        // cleared and a failure event.
        if (response.dataPictures == null) { //no data
            if (callback != null) {
                callback.onComplete();
            }
            loading = false;
            EventBus.getDefault().post(new ErrorResult("LOADING_DATA_FAILURE"));
        } else {
            offers = response.dataPictures; //data update

            for (OfferBean offerBean : offers) {
                if ("OWNUPLOAD_ANDROID".equals(offerBean.source)) {
                    ownUploadCount++;
                }
            }

            int num = AppConfig.getSelfOfferAmount() + ownUploadCount;
            if(offers.size() > num){
                // subList returns a view of the response list, so the sort and the later DU
                // insertions act through that view.
                offers = offers.subList(0, num);
            }

            for (OfferBean offerBean : offers) {
                // An offer the server marks "INSTALL" whose app is missing on the device is
                // reported as uninstalled. That report is asynchronous, so its flag changes after
                // the save below, and reportUninstall saves again.
                if ("INSTALL".equals(offerBean.installed) && !InstallHelper.isInstalled(context, offerBean.appId)) {
                    reportUninstall(offerBean);
                }
            }

            OfferCache.getInstance().saveOfferApps(offers);

            // Uses OfferBean's natural ordering, so the in-memory list no longer keeps the
            // server's order.
            Collections.sort(offers);

            // The loading flag stays true here; fetchDuofferOffers clears it on every path.
            fetchDuofferOffers(context, callback);
        }
    }

    /**
     * Only a "200" code changes the flag, and the save writes whatever list the offers field holds
     * when the reply arrives.
     */
    private void reportUninstall(final OfferBean offer) {
        OfferService.getInstance().installOffer(offer, "UNINSTALL", new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, Call request) {
                if (response.code.equals("200")) {
                    offer.installed = "UNINSTALL";
                    OfferCache.getInstance().saveOfferApps(offers);
                }
            }

            @Override
            public void onError(ApiError error, Call request) {
            }
        });
    }

    /**
     * There are three cases: a load in progress just completes the callback, an empty or null list
     * triggers a full load, and an existing list only refreshes the DU offers.
     */
    public void refreshOffers(final Context context, final LoadCallback callback) {
        if (loading) {
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            if (offers == null || offers.isEmpty()) {
                loadOffers(context, callback);
            } else {
                // Set here because this path skips loadOffers, which sets the flag itself.
                loading = true;
                fetchDuofferOffers(context, callback);
            }
        }
    }

    /**
     * DUAPP offers are fetched only when the settings are enabled; every path completes the
     * callback, clears loading and posts a result event.
     */
    private void fetchDuofferOffers(final Context context, final LoadCallback callback) {
        // Null settings count as disabled, which takes the success path without fetching DU
        // offers.
        if (AppConfig.getSettings() != null && AppConfig.getSettings().enabled) {
            DuappsOfferLoader.getInstance().load(context, new ResultCallback<List<OfferBean>>() {
                @Override
                public void onSuccess(List<OfferBean> result) {
                    // The old DU entries are swapped for the new ones at the front, e.g. [D1, A,
                    // B] with result [D2, D3] becomes [A, B] and then [D2, D3, A, B].
                    offers.removeAll(duofferOffers);
                    duofferOffers.clear();
                    duofferOffers.addAll(result);
                    offers.addAll(0, duofferOffers);

                    OfferCache.getInstance().saveOfferApps(offers);
                    if (callback != null) {
                        callback.onComplete();
                    }
                    loading = false;

                    EventBus.getDefault().post(new ErrorResult("LOADING_DATA_SUCCESS"));
                }

                @Override
                public void onError(ApiException error) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    loading = false;
                    EventBus.getDefault().post(new ErrorResult("LOADING_DATA_FAILURE"));
                }
            });
        } else {
            if (callback != null) {
                callback.onComplete();
            }
            loading = false;
            EventBus.getDefault().post(new ErrorResult("LOADING_DATA_SUCCESS"));
        }
    }

    /**
     * Asks the server to credit the offer via bundleId and offerId. A "200" reply applies the
     * reward. Any other code clears the saved open time and open offer id without crediting. A
     * network error is only tracked and leaves both saved values unchanged.
     */
    public void checkDailyReward(final Context context, final OfferBean offer) {
        OfferService.getInstance().increaseCoins(offer.bundleId, offer.offerId, new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, Call request) {
                if (response.code.equals("200")) {
                    applyReward(offer, context);
                } else {
                    new ApiError().setUserMessage(response.message);

                    OfferCache.getInstance().saveNewGameWallOpenTime(-1L);
                    OfferCache.getInstance().saveOpenOfferId("");
                }
            }

            @Override
            public void onError(ApiError error, Call request) {
                EventTracker.logEvent("OfferQuest", "daily_reward_status", "fail");
            }
        });
    }

    /**
     * Logs the current day, removes the offer on its final day (e.g. currentDay 7 of total 7), and
     * marks each remaining entry with the same offerId as credited. It then saves the list,
     * notifies the listener, posts a UI event and clears the same two saved values as the failure
     * branch of checkDailyReward.
     */
    private void applyReward(final OfferBean offer, final Context context) {
        EventTracker.logEvent("OfferQuest", "daily_reward", String.valueOf(offer.currentDay));

        EventTracker.logEvent("OfferQuest", "daily_reward_status", "success");

        //set alreadyAddedCoins to true and remove from the list if it's completed
        if (offers != null) {
            //remove if it's last day
            if (offer.currentDay == offer.total) {
                offers.remove(offer);
            }

            for (OfferBean item : offers) {
                // Matching is by offerId rather than object identity, and entries with an empty
                // offerId never match.
                if (!TextUtils.isEmpty(item.offerId) && item.offerId.equals(offer.offerId)) {
                    item.alreadyAddedCoins = true;
                }
            }

            OfferCache.getInstance().saveOfferApps(offers);
        }

        //callback
        if (listener != null) {
            listener.onRewardApplied(context, offer);
        }
        EventBus.getDefault().post(new ErrorResult("UNDATE_FRAGMENT_UI"));

        OfferCache.getInstance().saveNewGameWallOpenTime(-1L);
        OfferCache.getInstance().saveOpenOfferId("");
    }

    public List<OfferBean> getOffers() {
        return offers;
    }

    /**
     * An installed offer launches its app. A DUAPP offer or one without a click URL does nothing.
     * Any other offer follows its click URL in a WebView while a progress dialog shows.
     */
    public void openOffer(final Context context, OfferBean offer) {
        if (offer == null || context == null) {
            return;
        }

        if ("INSTALL".equals(offer.installed)) {
            InstallHelper.openApp(context, offer.appId);
        } else if (offer.offerType == OfferType.DUAPP || TextUtils.isEmpty(offer.clickUrl)) {
        } else {
            // A final one-element array lets the WebViewClient and the timeout runnable reach the
            // same dialog.
            final ProgressDialog[] dialog = {new ProgressDialog(context)};
            dialog[0].setMessage(context.getString(R.string.opening_google_play));
            dialog[0].setCanceledOnTouchOutside(false);
            dialog[0].show();

            // Reset so that the redirect handling and the timeout reflect this attempt only.
            storeOpened = false;
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                    super.onPageStarted(webView, url, favicon);
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    AppLogger.log("shouldOverrideUrlLoading: " + url);
                    if (url.startsWith("market://details?")) {
                        // The context must be an Activity here, or this cast throws.
                        dismissProgress((Activity) context, dialog[0]);
                        storeOpened = true;
                        InstallHelper.openInMarket(context, url);
                    } else {
                        if (url.startsWith("https://play.google.com/store/apps/details?")) {
                            dismissProgress((Activity) context, dialog[0]);
                            String appId = "";
                            if (url.startsWith("https://play.google.com/store/apps/details?")) {
                                // The whole query is kept: the app id, wherever it stands, and
                                // any further parameters such as the referrer.
                                appId = url.substring("https://play.google.com/store/apps/details?".length());
                            }
                            AppLogger.log("appId: " + appId);
                            storeOpened = true;
                            InstallHelper.openInMarket(context, "market://details?" + appId);
                        }
                        // Once a store link has been handed off, or a timeout or stopWebLoading
                        // has set the flag, later redirects are no longer followed.
                        if (!storeOpened) {
                            webView.loadUrl(url); //load redirect page, such as https://play.google.com/store/apps/details?id=xx.xxx&referrer=xxx
                        }
                    }

                    return true;
                }
            });

            String userId = AppConfig.getUserId();
            String advertisingId = AppConfig.getAdvertisingId();
            // The click URL template gets the user id for <user_id> and the advertising id for <gaid>.
            String urlStr = offer.clickUrl.replace("<user_id>", userId).replace("<gaid>", advertisingId);
            webView.loadUrl(urlStr);
            AppLogger.log("finalUrl: " + urlStr);

            // After 60 seconds, if no store link was reached, an error dialog is shown; either way
            // loading stops and the progress dialog is dismissed. An offer opened since then owns
            // storeOpened and webView, so this attempt only closes its dialog.
            final WebView attemptView = webView;
            // A Handler built with no arguments uses the current thread's Looper, so openOffer
            // must run on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webView != attemptView) {
                        dismissProgress((Activity) context, dialog[0]);
                        return;
                    }
                    if (!storeOpened) { //Still cannot open store and not redirect
                        EventTracker.logEvent("OfferQuest", "open_google_play", "fail");
                        // Setting the flag stops shouldOverrideUrlLoading from following further
                        // redirects of this attempt.
                        storeOpened = true;
                        showPlayError((Activity) context);
                    } else {
                        EventTracker.logEvent("OfferQuest", "open_google_play", "success");
                    }
                    webView.stopLoading();
                    dismissProgress((Activity) context, dialog[0]);
                }
            }, 60000L);
        }
    }

    /**
     * Returns the first offer whose appId equals pkgStr, or null when the list is null or has no
     * match.
     */
    public OfferBean findOfferByPackage(String pkgStr) {
        if (offers != null) {
            for (OfferBean offer : offers) {
                if (offer.appId.equals(pkgStr)) {
                    return offer;
                }
            }
        }

        return null;
    }

    public void setListener(OfferListener listener) {
        this.listener = listener;
    }

    /**
     * Reflects the last server load, not any later DU merge or setOffers call.
     */
    public int getOwnUploadCount() {
        return ownUploadCount;
    }

    /**
     * DU offers the user has started (uploaded as own offers): installed, or installed and removed
     * again. DuappsSettings caps these, not the server's own offers.
     */
    public int getProcessingCount() {
        int count = 0;
        // For example, OWNUPLOAD offers with installed values "INSTALL", "UNINSTALL" and "NONE"
        // give a count of 2.
        for (OfferBean offer : offers) {
            if ("OWNUPLOAD_ANDROID".equals(offer.source) && !"NONE".equals(offer.installed)) {
                count++;
            }
        }
        return count;
    }

    private void dismissProgress(Activity activity, ProgressDialog dialog) {
        if (dialog == null) return;

        if (activity == null || activity.isFinishing()) return;


        // Activity.isDestroyed exists only from API 17, so older versions rely on the isFinishing
        // check alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isDestroyed()) return;
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    private void showPlayError(Activity context) {
        if (context == null || context.isFinishing()) {
            return;
        }

        try {
            // The OK button only dismisses the dialog, and the method returns at once if the
            // activity is null or finishing.
            new AlertDialog.Builder(context)
                    .setMessage(R.string.open_google_play_error)
                    .setPositiveButton(R.string.base_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            //failures while showing the dialog are ignored
        }
    }

    /**
     * Marks the current attempt as finished, so redirects stop being followed and a pending
     * timeout takes its success branch without the error dialog.
     */
    public void stopWebLoading() {
        if (!storeOpened) {
            storeOpened = true;
            if (webView != null) {
                webView.stopLoading();
            }
        }
    }

    public void setOffers(List<OfferBean> offerBeans) {
        // A null or empty list is ignored and the current offers stay. Otherwise the given list
        // object itself becomes the shared list.
        if (offerBeans != null && offerBeans.size() > 0) {
            offers = offerBeans;
            // The DU entries of the new list are the ones a refresh replaces.
            duofferOffers.clear();
            for (OfferBean offer : offerBeans) {
                if (offer.offerType == OfferType.DUAPP) {
                    duofferOffers.add(offer);
                }
            }
        }
    }
}
