/*
 * Tests that DuappsOfferLoader turns ads from the configured placement into offers priced by rank,
 * leaving out app ids that OfferManager already lists. It also checks that every onAdLoaded answer
 * reaches the callback, even one with no ads. The settings are parsed from JSON and set before the
 * ad network is initialised.
 */
package com.tellevio.offerquest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.net.ApiException;
import com.duapps.ad.base.DuAdNetwork;
import com.google.gson.Gson;
import com.tellevio.offerquest.config.AppConfig;
import com.tellevio.offerquest.duoffer.DuappsOfferLoader;
import com.tellevio.offerquest.duoffer.DuappsSettings;
import com.tellevio.offerquest.manager.offerquest.OfferManager;
import com.tellevio.offerquest.network.OfferBean;

import com.dorvotor.wagyu.appgo.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DuappsOfferLoaderTest extends AppTestBase {

    @Test
    public void pricesNewDuOffersByRankAndLeavesOutOffersAlreadyListed() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected numbers fit total = rank × 1000 × 0.5 capped at 1500, split by the daily
        // rates 2:1:1. Rank 2 gives 1000 as 500, 250 and 250, and rank 4 would give 2000 but is
        // capped at 1500.
        AppConfig.setSettings(new Gson().fromJson("{\"enable\":true,\"placement_id\":\"10001\",\"total_day\":3,"
                + "\"max_coins\":1500,\"daily_bonus_rate\":\"0.25,0.125,0.125\",\"max_processing_offer\":4,"
                + "\"user_bonus_rate\":0.5,\"default_rank\":1.0,\"one_dolloar_equals_rank\":1,"
                + "\"one_dolloar_equals_coins\":1000}", DuappsSettings.class));
        DuAdNetwork.init(context, "{\"native\":[{\"pid\":\"10001\"}]}");
        OfferBean listed = new OfferBean();
        listed.appId = "com.example.wordtrip";
        listed.installed = "NONE";
        OfferManager.getInstance().setListener(null);
        // This listed app id is absent from the loaded offers.
        OfferManager.getInstance().setOffers(new ArrayList<>(Collections.singletonList(listed)));

        final List<OfferBean> loaded = new ArrayList<>();
        // A one-element array so the anonymous callback can count its calls.
        final int[] answers = {0};
        DuappsOfferLoader.getInstance().load(context, new ResultCallback<List<OfferBean>>() {
            @Override public void onSuccess(List<OfferBean> result) { loaded.addAll(result); answers[0]++; }
            @Override public void onError(ApiException exception) { }
        });
        shadowOf(Looper.getMainLooper()).idle();

        List<String> summary = new ArrayList<>();
        for (OfferBean offer : loaded) {
            summary.add(offer.appId + " " + offer.score + " " + offer.perDayCoins + " " + offer.totalCoins);
        }
        // Rank 4 reaches the cap of 1500 coins; a rank of -1 takes the default rank.
        assertEquals("[com.example.runner 4.0 [750, 375, 375] 1500, "
                + "com.example.puzzlequest 2.0 [500, 250, 250] 1000, "
                + "com.example.farmday 1.0 [250, 125, 125] 500]", summary.toString());

        // An answer with no ads still ends the load, with no new offers.
        DuappsOfferLoader.getInstance().onAdLoaded(new ArrayList<>());
        // There are two answers: one from load and one from the direct onAdLoaded call.
        assertEquals(2, answers[0]);
        // The empty answer added no offers.
        assertEquals(3, loaded.size());
    }
}
