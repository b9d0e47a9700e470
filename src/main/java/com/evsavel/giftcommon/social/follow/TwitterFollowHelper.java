/*
 * Activity that opens a fixed Twitter profile, reports a follow outcome, and then finishes. It
 * first checks that the Twitter app can receive an image share. If it cannot, the activity shows a
 * toast, reports failure, and finishes without launching anything. Otherwise it opens the app's
 * profile link, falling back to the web profile when no activity handles that link. As with the
 * other follow helpers, the follow counts only if the user stays away at least 5 seconds.
 */
package com.evsavel.giftcommon.social.follow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

public class TwitterFollowHelper extends Activity {
    /**
     * Request code for the profile launch; onActivityResult does not check it.
     */
    static int requestCode = 20013;
    public static int launchTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTwitterInstalled()) {
            // Without Twitter there is no follow: that is reported and the helper closes.
            FollowReporter.reportFollowResult(FollowReporter.FollowTarget.FOLLOW_TWITTER, false);
            finish();
            return;
        }

        Intent twIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=examplehandle"));
        // Set before the launch so the time away includes the whole visit to the profile.
        launchTime = (int) (System.currentTimeMillis() / 1000);
        try {
            startActivityForResult(twIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            // The profile opens in the browser when the app does not handle its link.
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplehandle")), requestCode);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int timeNow = (int) (System.currentTimeMillis() / 1000);
        // For example, launched at 200 and back at 203 gives 3, so false is reported; 5 or more
        // seconds reports true.
        if (timeNow - launchTime >= 5) {
            FollowReporter.reportFollowResult(FollowReporter.FollowTarget.FOLLOW_TWITTER, true);
        } else {
            FollowReporter.reportFollowResult(FollowReporter.FollowTarget.FOLLOW_TWITTER, false);
        }
        // Finishing here ensures each launch of the helper reports exactly once.
        finish();
    }


    /**
     * Presence is tested by resolving an image ACTION_SEND in the Twitter package, so an install
     * that cannot take image shares counts as missing.
     */
    private boolean isTwitterInstalled() {
        Intent createTweet = new Intent(Intent.ACTION_SEND);
        createTweet.setPackage("com.twitter.android");
        createTweet.setType("image/*");

        if (getPackageManager().resolveActivity(createTweet, 0) == null) {
            Toast.makeText(getApplicationContext(), "Twitter is not installed or too old.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
