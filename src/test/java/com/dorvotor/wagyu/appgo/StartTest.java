/*
 * Checks that Robolectric runs the app's own Application class and that LoginActivity comes up
 * with an action bar titled "AppGo" and its progress view inflated, which shows the app's theme
 * and layouts are in use.
 */
package com.dorvotor.wagyu.appgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorvotor.wagyu.appgo.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {
    @Test
    public void loginActivityStartsWithTheAppsOwnApplicationThemeAndResources() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("AppGo", activity.getSupportActionBar().getTitle());
        assertNotNull(activity.findViewById(R.id.login_progress));
    }
}
