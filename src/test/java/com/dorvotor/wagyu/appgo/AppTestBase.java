package com.dorvotor.wagyu.appgo;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.dorvotor.wagyu.appgo.activity.LoginActivity;
import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.dorvotor.wagyu.appgo.module.ads.RewardedVideoManager;
import com.dorvotor.wagyu.appgo.module.interstitial.InterstitialManager;
import com.evsavel.giftcommon.prefs.AppPrefs;
import com.evsavel.giftcommon.util.UserSession;
import com.facebook.accountkit.AccountKit;
import com.tellevio.offerquest.manager.offerquest.OfferManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import server.game.GameServer;
import server.offer.OfferServer;

/**
 * Runs the app under Robolectric against the two stub servers, started once on loopback. The app's
 * singletons outlive a test under Robolectric, so each test starts from a fresh app state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Held in a static field because java.util.logging keeps loggers weakly, and a collected
     * logger would lose this level.
     */
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");
    protected static GameServer game;
    protected static OfferServer offers;

    @BeforeClass
    public static void startServers() throws Exception {
        // Only warnings and worse from OkHttp's logger reach the output.
        HTTP_LOG.setLevel(Level.WARNING);
        // The servers start once. Later test classes reuse them through the static fields.
        if (game == null) {
            game = new GameServer();
            // The offer server pays rewards through the game server, so they show up as balance
            // records.
            offers = new OfferServer(game::credit);
        }
        // Set again for every class, because a test may point offer.server.url elsewhere before
        // restoring it.
        System.setProperty("game.server.url", game.url());
        System.setProperty("offer.server.url", offers.url());
        // Android's runtime names its HTTP agent; HeaderInterceptor sends it.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        // Retrofit answers on the main thread on Android, which it tells by the VM's name.
        String vmName = System.getProperty("java.vm.name");
        // Loading retrofit2.Platform fixes its choice of platform once. The fake name is needed
        // only during that load, and the finally restores the real one.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    /**
     * Singletons are cleared first, then onCreate rebuilds them. OfferManager itself is kept, but
     * its loader is dropped.
     */
    @Before
    public void resetApp() throws Exception {
        set(UserSession.class, null, "instance", null);
        set(EventBus.class, null, "defaultInstance", null);
        set(RewardedVideoManager.class, null, "instance", null);
        set(InterstitialManager.class, null, "instance", null);
        set(OfferManager.class, OfferManager.getInstance(), "loader", null);
        set(AccountKit.class, null, "currentAccessToken", null);
        set(AccountKit.class, null, "currentAccount", null);
        // Nulling this lets the preferences be obtained afresh on the next use.
        AppPrefs.prefs = null;
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * Works on private fields too. Pass null as target for a static field.
     */
    protected static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Starts the app from LoginActivity and opens the main screen LoginFlow asks for. */
    protected static MainActivity signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // LoginActivity may ask for the main screen only after setup returns, so wait until it
        // does.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Delivers a broadcast as the system does: to the receivers registered at run time, and to
     * those the manifest declares for it (Robolectric's own delivery leaves out their data schemes).
     */
    protected static void deliver(Intent intent) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(intent);
        // Flag 0 returns the receivers the manifest declares. Each one is created fresh and called
        // directly on this thread.
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(context, intent);
        }
    }

    /** Runs the main looper until the condition holds, while the servers and threads work. */
    protected static void await(BooleanSupplier condition) {
        // 15 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs queued main-thread work, such as Retrofit callbacks, before each check of the
            // condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short pause lets server threads progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
