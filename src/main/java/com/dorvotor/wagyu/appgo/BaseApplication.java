/*
 * onCreate stores the instance in a static field, then sets up the game service, the user session,
 * preferences, analytics, the offer module and notifications in a fixed order. User data lives in
 * UserSession's stored login response: the getters read the user from it, and each setter changes
 * one field and writes the whole response back through saveUser. saveUserConfig replaces that
 * response after a sign-in and passes the new user id on to AppInfo.
 */
package com.dorvotor.wagyu.appgo;

import android.app.Application;
import android.content.pm.PackageManager;

import com.brimevia.gameservice.api.ServiceLocator;
import com.brimevia.gameservice.app.AppInfo;
import com.brimevia.gameservice.service.game.response.PlayVideoChestResponse;
import com.brimevia.gameservice.service.user.pojo.AppInitParam;
import com.brimevia.gameservice.service.user.pojo.FullyUserInfo;
import com.brimevia.gameservice.service.user.pojo.RemoteConfig;
import com.brimevia.gameservice.service.user.response.ConfigResponse;
import com.dorvotor.wagyu.appgo.module.notify.NotificationScheduler;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.evsavel.giftcommon.prefs.AppPrefs;
import com.evsavel.giftcommon.util.UserSession;
import com.tellevio.offerquest.config.AppConfig;
import com.tellevio.offerquest.network.OfferService;
import com.tellevio.offerquest.storage.OfferCache;
import com.umeng.analytics.MobclickAgent;

/**
 * The application: starts the modules once, and keeps the signed-in user through UserSession.
 * The game server's address is the string game_server_url, or the system property
 * game.server.url; the offer server's is AppConfig's own, or the system property
 * offer.server.url.
 */
public class BaseApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The system property wins when it is set; otherwise the game_server_url string resource
        // is used.
        ServiceLocator.init(new AppInitParam(this,
                System.getProperty("game.server.url", getString(R.string.game_server_url)),
                getString(R.string.app_client_name), getVersionName()));
        UserSession.getInstance().init(this);
        AppPrefs.init(this);
        EventTracker.init(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // No default here: AppConfig keeps its own base URL unless the offer.server.url property
        // is set.
        String offerServer = System.getProperty("offer.server.url");
        if (offerServer != null) {
            AppConfig.setBaseUrl(offerServer);
        }
        OfferCache.getInstance().init(this);
        OfferService.getInstance().init(this);
        NotificationScheduler.setContext(this);
        // Reads the user from UserSession, so it depends on UserSession.init having run a few
        // lines above.
        AppInfo.getInstance().setUserId(getUserId());
    }

    /**
     * Falls back to an empty string when the package manager cannot find this package's own info.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public RemoteConfig getRemoteConfig() {
        return UserSession.getInstance().getRemoteConfig();
    }

    /**
     * Same name as Context's hidden int getUserId(); this String version compiles only because the
     * build strips that method from the compile-time Context.
     */
    public String getUserId() {
        return getUserInfo().userId;
    }

    public FullyUserInfo getUserInfo() {
        return UserSession.getInstance().getUserInfo();
    }

    /**
     * Keeps the sign-in's user and remote config; a user the server signs up for the first time
     * is on its first sign-in.
     */
    public void saveUserConfig(ConfigResponse response) {
        UserSession.getInstance().saveLoginResponse(response);
        AppInfo.getInstance().setUserId(getUserId());
        // firstSignupUser is compared with 1: any other value, including 0, records a repeat
        // sign-in.
        AppPrefs.setFirstSignIn(getUserInfo().firstSignupUser == 1);
    }

    /**
     * Only the coins of the video chest's user info are kept; its other fields are not stored.
     */
    public void saveUserInfo(PlayVideoChestResponse.UserInfo userInfo) {
        setCoins(userInfo.coins);
    }

    public int getCoins() {
        return getUserInfo().coins;
    }

    /**
     * Read, change one field, write back: the change lasts only because saveUser stores the whole
     * user in the login response.
     */
    public void setCoins(int coins) {
        FullyUserInfo user = getUserInfo();
        user.coins = coins;
        saveUser(user);
    }

    public void setEmail(String email) {
        FullyUserInfo user = getUserInfo();
        user.email = email;
        saveUser(user);
    }

    public void setPaypalEmail(String paypalEmail) {
        FullyUserInfo user = getUserInfo();
        user.paypalEmail = paypalEmail;
        saveUser(user);
    }

    private void saveUser(FullyUserInfo user) {
        // The edited user replaces the response's user and the rest of the response is saved as it
        // was read.
        ConfigResponse response = UserSession.getInstance().getLoginResponse();
        response.user = user;
        UserSession.getInstance().saveLoginResponse(response);
    }
}
