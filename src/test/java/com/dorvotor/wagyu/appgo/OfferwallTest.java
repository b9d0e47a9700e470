/*
 * Checks that the first two rows of the main screen's task list open offerwall activities, and
 * that a wall that is not ready shows a toast instead. Both tests sign in through the shared base
 * and then tap rows by adapter position. The first test checks the action and extras of each
 * started intent. The second test re-runs the manager's init and expects nothing to start.
 */
package com.dorvotor.wagyu.appgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.dorvotor.wagyu.appgo.module.offerwall.OfferwallManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OfferwallTest extends AppTestBase {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this throws
     * unless the list has bound that row.
     */
    private static void tapBanner(MainActivity main, int position) {
        RecyclerView tasks = main.findViewById(R.id.tasks_list);
        tasks.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void bannerTasksOpenTheirOfferwalls() {
        MainActivity main = signIn();
        // Runs the work posted during sign-in, so the list rows exist before they are tapped.
        shadowOf(Looper.getMainLooper()).idle();

        tapBanner(main, 0);
        assertEquals("com.ironsource.OFFERWALL", shadowOf(main).getNextStartedActivity().getAction());

        tapBanner(main, 1);
        Intent fyber = shadowOf(main).getNextStartedActivity();
        assertEquals("com.fyber.OFFERWALL", fyber.getAction());
        assertEquals("fyber-app-id", fyber.getStringExtra("app_id"));
        // The extra is the platform release prefixed with "Android", so a release of "9" gives
        // "Android9".
        assertEquals("Android" + android.os.Build.VERSION.RELEASE, fyber.getStringExtra("pub3"));
    }

    @Test
    public void aWallThatIsNotReadyYetSaysSo() {
        MainActivity main = signIn();
        // Init runs again with no looper idle afterwards, and the asserts below show that row 1's
        // wall then counts as not ready.
        OfferwallManager.getInstance().init(main);

        tapBanner(main, 1);
        assertEquals(main.getString(R.string.task_not_ready), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
