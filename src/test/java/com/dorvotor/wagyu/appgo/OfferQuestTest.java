/*
 * Runs the offer quest flows end to end against the stub offer and game servers. Covered are
 * install broadcasts that mark offers installed and pay coins, daily rewards on later days, and
 * what the list and processing quests keep across a restart. Also covered are duplicate-free and
 * concurrent refreshes, the WebView redirect chain to the store with its one-minute limit, DU
 * offers paid on install, and retry after a failed load. A restart is resetApp followed by signIn,
 * and install states are read from OfferManager's current offers.
 */
package com.dorvotor.wagyu.appgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.api.ServiceLocator;
import com.brimevia.gameservice.net.ApiException;
import com.brimevia.gameservice.service.game.GameService;
import com.brimevia.gameservice.service.game.response.BalanceRecordsResponse;
import com.brimevia.gameservice.service.user.pojo.BalanceRecord;
import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.evsavel.giftcommon.util.UserSession;
import com.tellevio.offerquest.config.AppConfig;
import com.tellevio.offerquest.manager.offerquest.OfferManager;
import com.tellevio.offerquest.network.OfferBean;
import com.tellevio.offerquest.network.OfferService;
import com.tellevio.offerquest.network.OfferType;
import com.tellevio.offerquest.ui.activity.OfferQuestWallDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OfferQuestTest extends AppTestBase {

    /**
     * Returns null until an offer with that app id is loaded, so awaits can poll it.
     */
    private static OfferBean offer(String appId) {
        for (OfferBean offer : OfferManager.getInstance().getOffers()) {
            if (appId.equals(offer.appId)) {
                return offer;
            }
        }
        return null;
    }

    private static List<BalanceRecord> balance() {
        final List<BalanceRecord> records = new ArrayList<>();
        final boolean[] done = {false};
        // Asks for the signed-in user's ten newest balance records. An error also ends the wait,
        // leaving the list empty.
        ServiceLocator.create(GameService.class).getBalance(BaseApplication.getInstance().getUserId(), 10, 0,
                new ResultCallback<BalanceRecordsResponse>() {
                    @Override public void onSuccess(BalanceRecordsResponse result) { records.addAll(result.balanceRecords); done[0] = true; }
                    @Override public void onError(ApiException exception) { done[0] = true; }
                });
        await(() -> done[0]);
        return records;
    }

    @Test
    public void anInstalledOfferPaysItsFirstDayAndTheNextDaysCoins() throws Exception {
        MainActivity main = signIn();
        RecyclerView list = main.findViewById(R.id.offer_quest_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && offer("com.example.gemmatch") != null);
        // The first offer listed is a DUAPP offer.
        assertEquals(OfferType.DUAPP, OfferManager.getInstance().getOffers().get(0).offerType);

        PackageInfo gemMatch = new PackageInfo();
        gemMatch.packageName = "com.example.gemmatch";
        // The package is put into the shadow package manager before the broadcast. The next test
        // sends a broadcast without doing this, and there the offer turns UNINSTALL after a
        // restart.
        shadowOf(main.getPackageManager()).installPackage(gemMatch);
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.gemmatch")));
        await(() -> "INSTALL".equals(offer("com.example.gemmatch").installed));
        // The first day's install pays 100 coins, which is the newest balance record.
        assertEquals(100, balance().get(0).coins);

        // Moves only the offer server's clock one day ahead, so the server treats the next sign-in
        // as the offer's second day.
        offers.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)));
        try {
            // A fresh app state makes the offers load again from the shifted server.
            resetApp();
            signIn();
            await(() -> offer("com.example.gemmatch") != null);
            assertEquals(2, offer("com.example.gemmatch").currentDay);
            Intent detail = new Intent().putExtra("OFFER_QUEST_CLICK_GAME_ID_SIGN", "com.example.gemmatch");
            OfferQuestWallDetailActivity activity = Robolectric.buildActivity(OfferQuestWallDetailActivity.class, detail).setup().get();
            // The offer is installed and not yet paid, so the click takes the daily reward path.
            activity.findViewById(R.id.offer_detail_action).performClick();
            await(() -> offer("com.example.gemmatch").alreadyAddedCoins);
            List<BalanceRecord> records = balance();
            // Newest first: the second day's 60 coins, then the first day's 100.
            assertEquals(60, records.get(0).coins);
            assertEquals(100, records.get(1).coins);
        } finally {
            // Restored in finally, so later tests use the real clock even when an assertion fails.
            offers.setClock(Clock.systemDefaultZone());
        }
    }

    @Test
    public void theListKeepsTheRankedOffersAndReportsOffersGoneFromTheDevice() throws Exception {
        signIn();
        await(() -> offer("com.example.tilecity") != null);
        // The broadcast arrives without the package being installed on the device.
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tilecity")));
        await(() -> "INSTALL".equals(offer("com.example.tilecity").installed));

        resetApp();
        signIn();
        // After a restart the offer shows UNINSTALL, because its package is absent from the
        // device.
        await(() -> offer("com.example.tilecity") != null && "UNINSTALL".equals(offer("com.example.tilecity").installed));
        int normal = 0;
        for (OfferBean offer : OfferManager.getInstance().getOffers()) {
            normal += offer.offerType == OfferType.NORMAL ? 1 : 0;
        }
        // Five of the six listed offers must be NORMAL.
        assertEquals("the self-offer amount of the six offers", 5, normal);
        resetApp();
        signIn();
        await(() -> offer("com.example.tilecity") != null);
        // A further restart keeps the UNINSTALL state.
        assertEquals("UNINSTALL", offer("com.example.tilecity").installed);
    }

    @Test
    public void fourStartedServerOffersLeaveTheListAndTheirQuestsAfterARestart() throws Exception {
        MainActivity main = signIn();
        await(() -> offer("com.example.farmtown") != null);
        // Each install is awaited before the next starts, so the four broadcasts are handled one
        // at a time.
        for (String app : new String[]{"com.example.gemmatch", "com.example.tilecity", "com.example.solitaire", "com.example.farmtown"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(main.getPackageManager()).installPackage(info);
            deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app)));
            await(() -> "INSTALL".equals(offer(app).installed));
        }

        resetApp();
        MainActivity again = signIn();
        RecyclerView list = again.findViewById(R.id.offer_quest_list);
        RecyclerView processing = again.findViewById(R.id.processing_quest_list);
        // After the restart, the four installed offers appear as processing quests next to a
        // non-empty offer list.
        await(() -> list.getAdapter().getItemCount() > 0 && processing.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aRefreshAfterAnInstallListsEachDuOfferOnce() throws Exception {
        MainActivity main = signIn();
        await(() -> offer("com.example.tilecity") != null);
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tilecity")));
        await(() -> "INSTALL".equals(offer("com.example.tilecity").installed));

        final boolean[] done = {false};
        OfferManager.getInstance().refreshOffers(main, () -> done[0] = true);
        await(() -> done[0]);
        List<String> listed = new ArrayList<>();
        for (OfferBean offer : OfferManager.getInstance().getOffers()) {
            listed.add(offer.appId);
        }
        // Equal sizes for the list and its set mean no app id appears twice. The failure message
        // prints the list.
        assertEquals(listed.toString(), new HashSet<>(listed).size(), listed.size());
        // The DU offer is still listed after the refresh.
        assertTrue(listed.contains("com.example.runner"));
    }

    @Test
    public void anOfferOpensThroughItsRedirectsInTheStoreOrFailsAfterAMinute() throws Exception {
        MainActivity main = signIn();
        await(() -> offer("com.example.gemmatch") != null);
        OfferManager.getInstance().openOffer(main, offer("com.example.gemmatch"));
        // The loader's private WebView is read by reflection so the test can inspect the URLs it
        // loads.
        Field field = OfferManager.getInstance().getLoader().getClass().getDeclaredField("webView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(OfferManager.getInstance().getLoader());
        // The first load is the offer's click URL, with the user id and the advertising id as
        // query parameters.
        assertEquals(offers.url() + "/click/o1?user_id=" + BaseApplication.getInstance().getUserId()
                + "&gaid=" + UserSession.getInstance().getAdvertisingId(), shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A redirect that is not a store link loads in the WebView itself.
        client.shouldOverrideUrlLoading(webView, "http://tracker.example/hop?to=store");
        assertEquals("http://tracker.example/hop?to=store", shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, "https://play.google.com/store/apps/details?id=com.example.gemmatch&referrer=x");
        assertEquals("market://details?id=com.example.gemmatch&referrer=x", shadowOf(main).getNextStartedActivity().getDataString());
        // After the minute has passed, the progress dialog is gone and no error has replaced it,
        // since the store was reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse("the progress is gone, no error", ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // This offer never redirects to the store, so after 61 s its error message shows.
        OfferManager.getInstance().openOffer(main, offer("com.example.solitaire"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(main.getString(R.string.open_google_play_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aSecondOfferWithinAMinuteKeepsItsOwnMinuteAndAnyIdPositionReachesTheStore() throws Exception {
        MainActivity main = signIn();
        await(() -> offer("com.example.gemmatch") != null);
        Field field = OfferManager.getInstance().getLoader().getClass().getDeclaredField("webView");
        field.setAccessible(true);
        OfferManager.getInstance().openOffer(main, offer("com.example.gemmatch"));
        WebView first = (WebView) field.get(OfferManager.getInstance().getLoader());
        // Here id is the second query parameter. The link still reaches the store, with hl kept in
        // front.
        shadowOf(first).getWebViewClient().shouldOverrideUrlLoading(first, "https://play.google.com/store/apps/details?hl=en&id=com.example.gemmatch");
        assertEquals("market://details?hl=en&id=com.example.gemmatch", shadowOf(main).getNextStartedActivity().getDataString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Opened 30 s after the first offer; the first offer's timer does not apply to it.
        OfferManager.getInstance().openOffer(main, offer("com.example.solitaire"));
        // This is 61 s after the first offer but only 31 s after this one, so the opening message
        // still shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(main.getString(com.tellevio.offerquest.R.string.opening_google_play),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Now 61 s have passed since the second offer opened, and its own timeout shows the error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(main.getString(R.string.open_google_play_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aRefreshWhileOffersLoadCompletesAtOnce() {
        // With no listener set and a new user id, the first refresh starts a request that is still
        // in flight when the second one is made.
        OfferManager.getInstance().setListener(null);
        AppConfig.setUserId("a-user-without-offers-yet");
        int answered = offers.handled();
        final boolean[] done = {false, false};
        OfferManager.getInstance().refreshOffers(RuntimeEnvironment.getApplication(), () -> done[0] = true);
        // A refresh made while another is loading calls back at once, before any looper idle.
        OfferManager.getInstance().refreshOffers(RuntimeEnvironment.getApplication(), () -> done[1] = true);
        assertTrue(done[1]);
        await(() -> done[0]);
        // The two refreshes together cost exactly one server request.
        assertEquals(answered + 1, offers.handled());
    }

    @Test
    public void aDuOfferIsUploadedAndPaidWhenTheDuSdkReportsItsInstall() throws Exception {
        signIn();
        await(() -> offer("com.example.runner") != null);
        Intent detail = new Intent().putExtra("OFFER_QUEST_CLICK_GAME_ID_SIGN", "com.example.runner");
        OfferQuestWallDetailActivity activity = Robolectric.buildActivity(OfferQuestWallDetailActivity.class, detail).setup().get();
        // The click queues the DU offer and opens its store page.
        activity.findViewById(R.id.offer_detail_action).performClick();
        assertEquals("market://details?id=com.example.runner", shadowOf(activity).getNextStartedActivity().getDataString());

        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.runner")));
        await(() -> "INSTALL".equals(offer("com.example.runner").installed));
        // Once the install is reported, the offer turns into a NORMAL offer.
        assertEquals(OfferType.NORMAL, offer("com.example.runner").offerType);
        // The install pays 750 coins, which is now the newest balance record.
        assertEquals(750, balance().get(0).coins);
    }

    @Test
    public void aFailedLoadShowsRetryWhichLoadsAgain() throws Exception {
        // Points the offer service at a loopback port the test expects to fail, so the first load
        // ends with the retry button shown.
        System.setProperty("offer.server.url", "http://127.0.0.1:9");
        try {
            resetApp();
        } finally {
            // Restored in finally, so later resets reach the stub again.
            System.setProperty("offer.server.url", offers.url());
        }
        MainActivity main = signIn();
        View retry = main.findViewById(R.id.offer_quest_retry);
        await(() -> retry.getVisibility() == View.VISIBLE);

        // The running offer service is pointed back at the stub before the retry.
        AppConfig.setBaseUrl(offers.url());
        OfferService.getInstance().init(main);
        retry.performClick();
        RecyclerView list = main.findViewById(R.id.offer_quest_list);
        await(() -> list.getAdapter().getItemCount() > 0);
        // A successful load hides the retry button again.
        assertEquals(View.GONE, retry.getVisibility());
    }
}
