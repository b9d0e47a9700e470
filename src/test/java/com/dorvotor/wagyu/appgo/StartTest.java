package com.dorvotor.wagyu.appgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvotor.wagyu.appgo.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void loginActivityStartsWithTheAppsOwnApplicationAndResources() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("AppGo", activity.getString(R.string.app_name));
        assertTrue(activity.findViewById(R.id.login_progress).isShown());
    }
}
