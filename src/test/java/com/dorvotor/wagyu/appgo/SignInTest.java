/*
 * Exercises sign-in against the stub game server. A new user gets an id and the server's balance
 * on the main screen. A stored user the server does not know stays on the login screen. A phone
 * sign-in records the number and country code in the user info. Tests wait on server progress with
 * await and on the stub's handled count rather than on fixed sleeps, then idle the main looper so
 * the callbacks posted to it run.
 */
package com.dorvotor.wagyu.appgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.brimevia.gameservice.service.user.pojo.FullyUserInfo;
import com.brimevia.gameservice.service.user.response.ConfigResponse;
import com.dorvotor.wagyu.appgo.activity.LoginActivity;
import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.dorvotor.wagyu.appgo.flow.LoginFlow;
import com.evsavel.giftcommon.social.accountkit.PhoneNumberInfo;
import com.evsavel.giftcommon.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SignInTest extends AppTestBase {

    @Test
    public void newUserSignsInAndReturnsWithTheServersBalance() {
        MainActivity main = signIn();
        String userId = BaseApplication.getInstance().getUserId();
        assertNotNull(userId);
        assertEquals("0", ((TextView) main.findViewById(R.id.main_coins)).getText().toString());

        // Credits 70 coins on the server only, so the header can change from 0 to 70 only if the
        // second signIn fetches the balance again; the unchanged user id shows that the stored
        // session is reused.
        game.credit(userId, 70, "test");
        main = signIn();
        assertEquals(userId, BaseApplication.getInstance().getUserId());
        assertEquals("70", ((TextView) main.findViewById(R.id.main_coins)).getText().toString());
    }

    @Test
    public void aUserTheServerDoesNotKnowStaysOnTheLoginScreen() {
        ConfigResponse stored = new ConfigResponse();
        stored.user = new FullyUserInfo();
        stored.user.userId = "nobody";
        // Stores a session for an id the stub server does not know, so LoginActivity starts from
        // that user rather than a new one.
        UserSession.getInstance().saveLoginResponse(stored);
        // Taken before the activity starts, so the await below passes only once the activity's own
        // request has been answered.
        int answered = game.handled();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> game.handled() > answered);
        // One more second of looper time lets any delayed navigation run, so the null check below
        // is not made too early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("nobody", BaseApplication.getInstance().getUserId());
    }

    @Test
    public void aSignInWithAPhoneSendsTheNumberAndItsCountryCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> shadowOf(login).getNextStartedActivity() != null);
        // Clears the id left by the automatic sign-in just awaited, so the phone signIn below
        // starts with no user.
        BaseApplication.getInstance().getUserInfo().userId = null;
        PhoneNumberInfo phone = new PhoneNumberInfo();
        phone.normalizedNumber = "+15550100";
        phone.countryCode = "1";

        new LoginFlow(login).signIn(phone);
        // getNextStartedActivity removed the first started intent during the earlier await, so
        // this waits for a second one, started by the phone sign-in.
        await(() -> shadowOf(login).getNextStartedActivity() != null);
        FullyUserInfo user = BaseApplication.getInstance().getUserInfo();
        assertEquals("+15550100", user.phoneNumber);
        assertEquals("1", user.countryCode);
        assertNull(user.email);
    }
}
