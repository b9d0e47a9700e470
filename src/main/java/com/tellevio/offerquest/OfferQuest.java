package com.tellevio.offerquest;

import android.content.Context;
import android.graphics.Bitmap;

import com.tellevio.offerquest.config.AppConfig;
import com.tellevio.offerquest.duoffer.DuappsSettings;
import com.tellevio.offerquest.manager.offerquest.OfferManager;

/**
 * Entry point of the offer quest module: init fills AppConfig with the user's and the device's
 * values; the cache and the offer service are started by the application.
 */
public class OfferQuest {
    private static final OfferQuest instance = new OfferQuest();
    private int color;

    public static OfferQuest getInstance() {
        return instance;
    }

    /**
     * This only stores values in AppConfig and starts nothing, so the cache and the service need
     * their own init.
     */
    public void init(Context context, String userId, String clientName, int interval, String advertisingId,
                     String androidId, String macAddress, String serialNumber, String imei, String appName,
                     Bitmap appIcon, DuappsSettings settings) {
        AppConfig.setUserId(userId);
        AppConfig.setClientName(clientName);
        // The interval argument becomes AppConfig's cache timeout.
        AppConfig.setCacheTimeout(interval);
        AppConfig.setAdvertisingId(advertisingId);
        AppConfig.setAndroidId(androidId);
        AppConfig.setMacAddress(macAddress);
        AppConfig.setSerialNumber(serialNumber);
        AppConfig.setImei(imei);
        AppConfig.setAppIcon(appIcon);
        AppConfig.setSettings(settings);
    }

    /**
     * The list shows up to the self-offer amount of offers besides the own uploads.
     */
    public OfferQuest setAmounts(int frontAmount, int endAmount, int selfOfferAmount) {
        AppConfig.setAmounts(frontAmount, endAmount, selfOfferAmount);
        // Returning this lets calls chain, e.g. setAmounts(...).setColor(...).setListener(...).
        return this;
    }

    public OfferQuest setColor(int color) {
        this.color = color;
        return this;
    }

    public OfferQuest setListener(OfferListener listener) {
        // The listener is handed to OfferManager's shared instance, and this object keeps no
        // reference.
        OfferManager.getInstance().setListener(listener);
        return this;
    }
}
