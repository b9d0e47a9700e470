/*
 * Tests the interstitial rotation of InterstitialAdManager under Robolectric. The first test
 * builds a config of ad networks with order numbers, app ids and enable flags, loads them, and
 * idles the main looper so the posted load callbacks run. It then records, through the listener,
 * which network type each showNext opens. The second test checks that two managers never report
 * ready: one built from a config that holds only the enable flag, and one built on a finished
 * activity.
 */
package com.dorvotor.wagyu.appgo.module.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.brimevia.gameservice.service.user.pojo.RCAd;
import com.brimevia.gameservice.service.user.pojo.VideoConfigs;

import com.dorvotor.wagyu.appgo.AppTestBase;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdManagerTest extends AppTestBase {

    /**
     * Builds one config entry. The placement id is derived from the name, so "VUNGLE" gives
     * "vungle-placement", and every entry carries one even when its app id is null.
     */
    private static RCAd ad(String name, int order, String appId, boolean enable) {
        RCAd ad = new RCAd();
        ad.name = name;
        ad.order = order;
        ad.appId = appId;
        ad.placementId = name.toLowerCase() + "-placement";
        ad.enable = enable;
        return ad;
    }

    @Test
    public void showsTheReadyNetworksInConfigOrderAndWrapsAround() {
        VideoConfigs config = new VideoConfigs(true);
        config.rcAdList.add(ad("VUNGLE", 2, null, true));
        config.rcAdList.add(ad("APPLOVIN", 3, "applovin-app", true));
        config.rcAdList.add(ad("ADMOB_MEDIATION", 1, "admob-app", true));
        // This is the only disabled entry and it has the lowest order, 0. The first show opens the
        // order-1 network, so this entry must be skipped rather than shown first.
        config.rcAdList.add(ad("IRONSOURCE", 0, "ironsource-app", false));
        final List<InterstitialAdManager.AdNetwork> opened = new ArrayList<>();
        BaseRewardedVideo.VideoListener listener = new BaseRewardedVideo.VideoListener() {
            @Override public void onAdLoaded(BaseRewardedVideo ad) { }
            @Override public void onAdOpened(BaseRewardedVideo ad) { opened.add(ad.getType()); }
            @Override public void onAdClosed(BaseRewardedVideo ad) { }
            @Override public void onAdClicked(BaseRewardedVideo ad) { }
            @Override public void onAdError(BaseRewardedVideo ad) { }
        };
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InterstitialAdManager manager = new InterstitialAdManager(activity, config, listener);
        manager.loadAds();
        // Preloads finish only when the main looper runs, so without this idle no network would be
        // ready for the first showNext.
        shadowOf(Looper.getMainLooper()).idle();

        manager.showNext();
        // Open callbacks are also delivered on the main looper, so the opened list fills only
        // after an idle.
        shadowOf(Looper.getMainLooper()).idle();
        // Vungle, second in order, never loads (no app id), so the next one is AppLovin; it is not
        // ready again before the main looper runs, so the one after wraps round to AdMob.
        manager.showNext();
        manager.showNext();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[ADMOB_MEDIATION, APPLOVIN, ADMOB_MEDIATION]", opened.toString());
    }

    @Test
    public void networksThatCannotStartAreNeverReady() {
        BaseRewardedVideo.VideoListener none = new BaseRewardedVideo.VideoListener() {
            @Override public void onAdLoaded(BaseRewardedVideo ad) { }
            @Override public void onAdOpened(BaseRewardedVideo ad) { }
            @Override public void onAdClosed(BaseRewardedVideo ad) { }
            @Override public void onAdClicked(BaseRewardedVideo ad) { }
            @Override public void onAdError(BaseRewardedVideo ad) { }
        };
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This config is parsed from JSON holding only the enable flag, so it lists no networks;
        // showNext on it is expected to return without throwing.
        InterstitialAdManager noAds = new InterstitialAdManager(activity, new Gson().fromJson("{\"enable\":true}", VideoConfigs.class), none);
        noAds.showNext();

        VideoConfigs config = new VideoConfigs(true);
        config.rcAdList.add(ad("APPLOVIN", 0, "applovin-app", true));
        // The activity is finished before the manager is built, and that alone keeps this manager
        // from becoming ready, even though its one network is enabled and has an app id.
        activity.finish();
        InterstitialAdManager gone = new InterstitialAdManager(activity, config, none);
        gone.loadAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(noAds.isReady() || gone.isReady());
    }
}
