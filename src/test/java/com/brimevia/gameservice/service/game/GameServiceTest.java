/*
 * Runs the game service client against the stub game server after a real sign-in. Balance records
 * and orders must come back newest first and in pages. A release build must set any logging
 * interceptor to NONE and log no response bodies.
 */
package com.brimevia.gameservice.service.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.api.ServiceLocator;
import com.brimevia.gameservice.net.ApiException;
import com.brimevia.gameservice.net.HttpClientProvider;
import com.brimevia.gameservice.service.game.response.BalanceRecordsResponse;
import com.brimevia.gameservice.service.game.response.OrdersResponse;
import com.brimevia.gameservice.service.user.UserService;
import com.brimevia.gameservice.service.user.pojo.BalanceRecord;
import com.brimevia.gameservice.service.user.pojo.Order;
import com.brimevia.gameservice.service.user.response.UserResponse;
import com.dorvotor.wagyu.appgo.AppTestBase;
import com.dorvotor.wagyu.appgo.BaseApplication;
import com.tellevio.offerquest.manager.offerquest.OfferManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class GameServiceTest extends AppTestBase {

    /**
     * Sends one request and holds the test, running the main looper through await, until the
     * callback answers. An error fails the test with the ApiException as its cause.
     */
    private static <T> T call(Consumer<ResultCallback<T>> request) {
        final List<T> result = new ArrayList<>();
        request.accept(new ResultCallback<T>() {
            @Override public void onSuccess(T answer) { result.add(answer); }
            @Override public void onError(ApiException exception) { throw new AssertionError(exception); }
        });
        // Callbacks arrive on the main looper, so the result list only fills while await idles it.
        await(() -> !result.isEmpty());
        return result.get(0);
    }

    @Test
    public void balanceRecordsAndOrdersComeNewestFirstInPages() {
        signIn();
        String userId = BaseApplication.getInstance().getUserId();
        // Five credits, from 100 up to 500, made oldest first.
        for (int coins = 100; coins <= 500; coins += 100) {
            game.credit(userId, coins, "gift " + coins);
        }
        UserService users = ServiceLocator.create(UserService.class);
        call((ResultCallback<UserResponse> done) -> users.purchaseProduct(userId, "amazon_us_5", "US", done));
        call((ResultCallback<UserResponse> done) -> users.purchaseProduct(userId, "amazon_ca_5", "CA", done));

        GameService games = ServiceLocator.create(GameService.class);
        List<Integer> coins = new ArrayList<>();
        // Pages of three at offsets 0 and 3. They hold the two purchases, newest first at -400 and
        // -500, then the credits 500, 400, 300 and 200. The 100 credit would start a third page.
        for (BalanceRecord record : this.<BalanceRecordsResponse>call(done -> games.getBalance(userId, 3, 0, done)).balanceRecords) {
            coins.add(record.coins);
        }
        for (BalanceRecord record : this.<BalanceRecordsResponse>call(done -> games.getBalance(userId, 3, 3, done)).balanceRecords) {
            coins.add(record.coins);
        }
        assertEquals("[-400, -500, 500, 400, 300, 200]", coins.toString());

        List<String> skus = new ArrayList<>();
        // A page of one order at offset one skips the newer CA order and returns the first
        // purchase.
        for (Order order : this.<OrdersResponse>call(done -> games.getOrders(userId, 1, 1, done)).orders) {
            skus.add(order.sku);
        }
        assertEquals("[amazon_us_5]", skus.toString());
    }

    @Test
    public void aReleaseBuildLogsNoRequestOrBody() {
        signIn();
        // Waiting for offers ensures that offer requests have run and so had the chance to log.
        await(() -> !OfferManager.getInstance().getOffers().isEmpty());
        for (Interceptor interceptor : HttpClientProvider.getClient().interceptors()) {
            if (interceptor instanceof HttpLoggingInterceptor) {
                assertEquals(HttpLoggingInterceptor.Level.NONE, ((HttpLoggingInterceptor) interceptor).getLevel());
            }
        }
        // This is the offer module's tag from AppLogger. No logged line may begin with a dump of a
        // response body.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OfferQuest")) {
            assertTrue(item.msg, !item.msg.startsWith("response body:"));
        }
    }
}
