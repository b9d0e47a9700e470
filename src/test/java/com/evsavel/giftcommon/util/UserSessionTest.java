/*
 * Checks that UserSession keeps the login response across sessions. Before each step the singleton
 * is reset by reflection and initialised again, so every read comes from what init loads rather
 * than from memory. Saving, reloading in a fresh session and clearing are checked in that order.
 */
package com.evsavel.giftcommon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brimevia.gameservice.service.user.pojo.CardConfig;
import com.brimevia.gameservice.service.user.pojo.FullyUserInfo;
import com.brimevia.gameservice.service.user.pojo.RemoteConfig;
import com.brimevia.gameservice.service.user.response.ConfigResponse;

import com.dorvotor.wagyu.appgo.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

public class UserSessionTest extends AppTestBase {

    /**
     * Nulling the private static instance field makes getInstance build a new object, and init
     * then reloads any saved data.
     */
    private static UserSession freshSession() throws Exception {
        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return UserSession.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keepsTheLoginResponseForTheNextSession() throws Exception {
        ConfigResponse response = new ConfigResponse();
        response.user = new FullyUserInfo();
        response.user.userId = "u42";
        response.user.coins = 120;
        response.remoteConfig = new RemoteConfig();
        response.remoteConfig.cardsConfig = new CardConfig();
        response.remoteConfig.cardsConfig.cardUrl = "http://cards.example/";
        freshSession().saveLoginResponse(response);

        UserSession next = freshSession();
        assertEquals("u42", next.getUserInfo().userId);
        assertEquals(120, next.getUserInfo().coins);
        assertEquals("http://cards.example/", next.getRemoteConfig().cardsConfig.cardUrl);

        next.clearLoginResponse();
        // After clearing, a fresh session still returns a user info object, but its user id is
        // null.
        assertNull(freshSession().getUserInfo().userId);
    }
}
