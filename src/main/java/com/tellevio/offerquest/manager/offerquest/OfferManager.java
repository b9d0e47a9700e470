/*
 * A singleton facade that forwards calls to one OfferLoader. The loader is created only by
 * setListener, so until then each call does nothing, getOffers returns a new empty list and
 * findOfferByPackage returns null. Other classes such as AppInstallReceiver reach the shared offer
 * list through getInstance.
 */
package com.tellevio.offerquest.manager.offerquest;

import android.content.Context;

import com.tellevio.offerquest.OfferListener;
import com.tellevio.offerquest.network.OfferBean;

import java.util.ArrayList;
import java.util.List;

public class OfferManager {
    private static OfferManager instance = null;

    private OfferLoader loader = null;

    private OfferManager() {
    }

    public void setListener(OfferListener listener) {
        // A later setListener call reuses the existing loader, keeping its offers and state.
        if (loader == null) {
            loader = new OfferLoader();
        }

        loader.setListener(listener);
    }

    public static OfferManager getInstance() {
        if (instance == null) {
            // JVM class initialisation creates InstanceHolder.INSTANCE once, on first access, so
            // each call returns the same object.
            instance = InstanceHolder.INSTANCE;
        }
        return instance;
    }

    public List<OfferBean> getOffers() {
        // A fresh empty list each time, so anything added to it is not kept.
        return loader != null ? loader.getOffers() : new ArrayList<OfferBean>();
    }

    public void refreshOffers(Context context, LoadCallback callback) {
        if (loader != null) {
            loader.refreshOffers(context, callback);
        }
    }

    public void openOffer(Context context, OfferBean offer) {
        if (loader != null) {
            loader.openOffer(context, offer);
        }
    }

    public void checkDailyReward(Context context, OfferBean offer) {
        if (loader != null) {
            loader.checkDailyReward(context, offer);
        }
    }

    public OfferBean findOfferByPackage(String pkgStr) {
        return loader != null ? loader.findOfferByPackage(pkgStr) : null;
    }

    public OfferLoader getLoader() {
        return loader;
    }

    public void setOffers(List<OfferBean> offers){
        if(loader != null){
            loader.setOffers(offers);
        }
    }

    static class InstanceHolder {
        static OfferManager INSTANCE = new OfferManager();
    }
}
