/*
 * Drives the feedback paths of the signed-in app under Robolectric. A three-star rating from the
 * offer list's rate-us row leads to a mail that carries the user id. The request error dialog
 * either retries or mails the error details. The follow helpers report whether a follow counted.
 * Mails are checked through the chooser intent the activity last started.
 */
package com.dorvotor.wagyu.appgo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.brimevia.gameservice.net.ApiException;
import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.dorvotor.wagyu.appgo.widget.RequestErrorDialog;
import com.evsavel.giftcommon.prefs.AppPrefs;
import com.evsavel.giftcommon.social.follow.FacebookFollowHelper;
import com.evsavel.giftcommon.social.follow.FollowReporter;
import com.evsavel.giftcommon.social.follow.InstagramFollowHelper;
import com.evsavel.giftcommon.social.follow.TwitterFollowHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class FeedbackTest extends AppTestBase {

    /** The mail that the chooser the activity started offers to send. */
    private static Intent mail(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@appgo.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        return mail;
    }

    @Test
    public void threeStarsLeadToTheFeedbackMail() {
        signIn();
        MainActivity main = signIn();
        RecyclerView list = main.findViewById(R.id.offer_quest_list);
        // More than one item means the offers have loaded. The rate-us row is taken to be the last
        // item.
        await(() -> list.getAdapter().getItemCount() > 1);
        int rateUs = list.getAdapter().getItemCount() - 1;
        // Scrolling to the row and idling makes the RecyclerView bind it, so a holder exists to
        // click.
        list.scrollToPosition(rateUs);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(rateUs).itemView.performClick();

        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.new_rate_us_dialog_star_3_iv).performClick();
        // Advancing 400 ms of looper time runs what the star click scheduled. By then rate-us is
        // marked as shown and a newer dialog is the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(AppPrefs.isRateUsShowed());
        Dialog improve = ShadowDialog.getLatestDialog();
        improve.findViewById(R.id.dialog_rate_us_improve_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The feedback mail's body must contain the signed-in user's id.
        assertTrue(mail(main).getStringExtra(Intent.EXTRA_TEXT).contains(BaseApplication.getInstance().getUserId()));
    }

    @Test
    public void theErrorDialogRetriesOrMailsTheError() {
        MainActivity main = signIn();
        final boolean[] retried = {false};
        // The third argument is the retry action, and the positive button runs it.
        AlertDialog dialog = RequestErrorDialog.showErrorDialog(main, new ApiException(601), () -> retried[0] = true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(retried[0]);

        // With no retry action given, the negative button sends the error by mail.
        dialog = RequestErrorDialog.showErrorDialog(main, new ApiException(601), null);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Code 601 is written out with its message "User not found!", the same pairing
        // ApiRequestTest expects.
        assertTrue(mail(main).getStringExtra(Intent.EXTRA_TEXT).contains("code: 601\ne1: User not found!"));
    }

    @Test
    public void aFollowCountsAfterFiveSecondsAway() {
        signIn();
        final List<String> results = new ArrayList<>();
        // The listener records each report as its target and result, so the order of the reports
        // can be checked.
        FollowReporter.setListener((target, followed) -> results.add(target + " " + followed));

        FacebookFollowHelper helper = Robolectric.buildActivity(FacebookFollowHelper.class).setup().get();
        // Building the helper starts the page intent at once.
        Intent page = shadowOf(helper).getNextStartedActivity();
        assertEquals("fb://page/1234567890", page.getDataString());
        // Moving launchTime back by 6 makes the first return count as away long enough, so it
        // reports true. The second helper returns at once and reports false.
        FacebookFollowHelper.launchTime -= 6;
        shadowOf(helper).receiveResult(page, Activity.RESULT_OK, null);

        helper = Robolectric.buildActivity(FacebookFollowHelper.class).setup().get();
        shadowOf(helper).receiveResult(shadowOf(helper).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals("[FOLLOW_FACEBOOK true, FOLLOW_FACEBOOK false]", results.toString());
    }

    @Test
    public void aFollowWithoutItsAppIsReportedAndTheProfileFallsBackToTheBrowser() {
        signIn();
        final List<String> results = new ArrayList<>();
        FollowReporter.setListener((target, followed) -> results.add(target + " " + followed));
        // With neither app installed, both helpers finish during setup and report false, in the
        // order they were built.
        assertTrue(Robolectric.buildActivity(InstagramFollowHelper.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(TwitterFollowHelper.class).setup().get().isFinishing());
        assertEquals("[FOLLOW_INSTAGRAM false, FOLLOW_TWITTER false]", results.toString());

        // The Twitter app takes image shares but not the profile link, which a browser opens.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.handler";
        handler.activityInfo.name = "HandlerActivity";
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setPackage("com.twitter.android").setType("image/*"), handler);
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplehandle")), handler);
        // From here Robolectric throws on any startActivity that nothing resolves. The profile
        // link being started proves the helper chose an intent that resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TwitterFollowHelper helper = Robolectric.buildActivity(TwitterFollowHelper.class).setup().get();
        // The app's package handles only image shares, so the helper skips it and opens the
        // profile link.
        assertEquals("https://twitter.com/examplehandle", shadowOf(helper).getNextStartedActivity().getDataString());
    }
}
