package com.evsavel.giftcommon.social.follow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Opens the fixed Twitter profile and reports a follow by time spent away.
 */
public class TwitterFollowHelper extends Activity {
    /**
     * Same value as the Instagram helper; each handles only its own results.
     */
    static int requestCode = 20013;
    public static int launchTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTwitterInstalled()) {
            // The activity stays open and reports nothing when Twitter is missing.
            return;
        }

        Intent twIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=examplehandle"));
        launchTime = (int) (System.currentTimeMillis() / 1000);
        startActivityForResult(twIntent, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int timeNow = (int) (System.currentTimeMillis() / 1000);
        // At least 5 seconds away counts as a follow.
        if (timeNow - launchTime >= 5) {
            FollowReporter.reportFollowResult(FollowReporter.FollowTarget.FOLLOW_TWITTER, true);
        } else {
            FollowReporter.reportFollowResult(FollowReporter.FollowTarget.FOLLOW_TWITTER, false);
        }
        finish();
    }


    /**
     * Probes for an app that can receive an image share as a sign that Twitter is installed.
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
