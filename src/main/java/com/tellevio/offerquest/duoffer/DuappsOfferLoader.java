/*
 * Loads new ad offers up to a capacity limit and turns them into priced OfferBean entries for a
 * ResultCallback. load reads the settings from AppConfig and compares OfferManager's processing
 * count with maxProcessingOffer. It then asks a new DuappsAdLoader for the remaining slots, with
 * this singleton as the listener. onAdLoaded drops ads whose package matches a NORMAL offer,
 * prices the rest with computeRewards, sorts them by total coins and passes them to the callback.
 * Each load overwrites the callback and settings fields, so a later call redirects the results of
 * an earlier pending one.
 */
package com.tellevio.offerquest.duoffer;

import android.content.Context;

import com.tellevio.offerquest.config.AppConfig;
import com.tellevio.offerquest.manager.offerquest.OfferManager;
import com.tellevio.offerquest.network.OfferBean;
import com.tellevio.offerquest.network.OfferType;
import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.net.ApiException;
import com.brimevia.gameservice.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DuappsOfferLoader implements DuappsAdLoader.AdLoadListener {
    private static DuappsOfferLoader instance;
    private DuappsSettings settings;
    private ResultCallback<List<OfferBean>> callback;

    public static DuappsOfferLoader getInstance() {
        synchronized (DuappsOfferLoader.class) {
            if (instance == null) {
                instance = new DuappsOfferLoader();
            }
            return instance;
        }
    }

    private DuappsOfferLoader() {
    }

    public void load(Context context, ResultCallback<List<OfferBean>> callback) {
        this.callback = callback;
        settings = AppConfig.getSettings();
        int size = OfferManager.getInstance().getLoader().getProcessingCount();
        // Example: maxProcessingOffer 5 with 3 in progress requests 2 ads, and with 5 or more in
        // progress the callback gets an ApiException(-1) at once.
        if (size < settings.maxProcessingOffer) {
            DuappsAdLoader adLoader = new DuappsAdLoader();
            // placementId is held as a string, and Integer.valueOf throws NumberFormatException if
            // it is not a whole number.
            adLoader.init(context.getApplicationContext(), Integer.valueOf(settings.placementId), settings.maxProcessingOffer - size);
            adLoader.setListener(this);
            adLoader.load();
        } else {
            callback.onError(new ApiException(-1));
        }

    }

    // Splits the capped coin value of an offer into per-day rewards using the daily bonus rates.
    private List<Integer> computeRewards(float rank) {
        String[] rates = settings.dailyBonusRate.split(",");
        // Example: rank 200, rankPerDollar 100, coinsPerDollar 1000, userBonusRate 0.5 and
        // maxCoins 5000 give 1000 after the cap, and rates "0.2,0.3" then yield 400 and 600 coins.
        // When uncapped, userBonusRate cancels out, so each day is its rate times the base value,
        // and the rate only changes results once maxCoins caps the total.
        float total = rank / settings.rankPerDollar * settings.coinsPerDollar;
        total *= settings.userBonusRate;
        total = Math.min(total, settings.maxCoins);
        List<Integer> coins = new ArrayList<>();
        for (String rate : rates) {
            // Math.ceil rounds each day up, and the list gets one entry per comma-separated rate
            // regardless of totalDay.
            int coin = (int) (Math.ceil(Float.parseFloat(rate) / settings.userBonusRate * total));
            coins.add(coin);
        }
        return coins;
    }

    @Override
    public void onAdLoaded(List<com.duapps.ad.entity.b.a_2> ads) {
        // A null or empty ad list is reported as success with an empty list, not as an error.
        if (ads == null || ads.size() == 0) {
            if (callback != null) {
                callback.onSuccess(new ArrayList<OfferBean>());
            }
            return;
        }
        final List<OfferBean> offers = OfferManager.getInstance().getOffers();
        List<OfferBean> newOffers = new ArrayList<OfferBean>();
        for (com.duapps.ad.entity.b.a_2 item : ads) {
            if (item != null) {
                if (!isDuplicate(item, offers)) {
                    newOffers.add(toOffer(item));
                }
            }
        }
        // Sorted with the highest totalCoins first.
        Collections.sort(newOffers, new Comparator<OfferBean>() {
            @Override
            public int compare(OfferBean first, OfferBean second) {
                return compareByTotalCoins(first, second);
            }

            public int compareByTotalCoins(OfferBean first, OfferBean second) {
                return second.totalCoins - first.totalCoins;
            }
        });
        if (callback != null) {
            callback.onSuccess(newOffers);
        }
    }

    private boolean isDuplicate(com.duapps.ad.entity.b.a_2 adApp, List<OfferBean> offers) {
        for (OfferBean offer : offers) {
            if (offer.offerType == OfferType.NORMAL && offer.appId.equals(adApp.i())) {
                return true;
            }
        }
        return false;
    }

    private OfferBean toOffer(com.duapps.ad.entity.b.a_2 adApp) {
        OfferBean offer = new OfferBean();
        offer.offerType = OfferType.DUAPP;
        offer.adEntity = adApp;
        offer.source = adApp.g();
        offer.tag = adApp.e();
        offer.appId = offer.bundleId = adApp.i();
        offer.appName = adApp.d();
        offer.country = DeviceUtils.getCountryCode();
        offer.iconUrl = adApp.c();
        offer.pictureUrl = adApp.b();
        offer.installTimestamp = System.currentTimeMillis();
        offer.currentDay = 1;
        offer.installed = "NONE";
        offer.total = settings.totalDay;

        // An ad value of -1 falls back to defaultRank for both the score and the rewards.
        if (adApp.h() == -1) {
            offer.score = settings.defaultRank;
            offer.perDayCoins = computeRewards(settings.defaultRank);
        } else {
            offer.score = adApp.h();
            offer.perDayCoins = computeRewards(adApp.h());
        }

        int total = 0;
        for (int coin : offer.perDayCoins) {
            total += coin;
        }
        // The first day's coins become the current reward, and totalCoins is the sum over all
        // days.
        offer.currentCoins = offer.perDayCoins.get(0);
        offer.totalCoins = total;
        offer.installed = "NONE";
        return offer;
    }

    @Override
    public void onAdError() {
        if (callback != null) {
            callback.onError(new ApiException(-1));
        }
    }
}
