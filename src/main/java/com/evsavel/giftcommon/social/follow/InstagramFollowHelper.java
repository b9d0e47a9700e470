package com.evsavel.giftcommon.social.follow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.evsavel.giftcommon.R;
import com.evsavel.giftcommon.util.UserSession;
import com.brimevia.gameservice.service.user.pojo.BonusConfig;

/**
 * Opens the configured profile and reports a follow by time spent away, like the Facebook helper.
 */
public class InstagramFollowHelper extends Activity {
    String profileUrl = "https://www.instagram.com/exampleprofile";
    static int requestCode = 20013;
    public static int launchTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isInstagramInstalled()) {
            // Without Instagram there is no follow: that is reported and the helper closes.
            FollowReporter.reportFollowResult(FollowReporter.FollowTarget.FOLLOW_INSTAGRAM, false);
            finish();
            return;
        }

        BonusConfig bonusConfig = UserSession.getInstance().getRemoteConfig().bonusConfig;
        if (bonusConfig != null && bonusConfig.shareOnSnsBonus != null && bonusConfig.shareOnSnsBonus.instagramFollowUrl != null) {
            profileUrl = bonusConfig.shareOnSnsBonus.instagramFollowUrl;
        }

        profileUrl = profileUrl.substring("https://www.instagram.com/".length());

        openInstagramProfile(this, profileUrl);
        // Set after launching, unlike the other helpers, though the delay is negligible against
        // the 5-second threshold.
        launchTime = (int) (System.currentTimeMillis() / 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int timeNow = (int) (System.currentTimeMillis() / 1000);
        // At least 5 seconds away counts as a follow.
        if (timeNow - launchTime >= 5) {
            FollowReporter.reportFollowResult(FollowReporter.FollowTarget.FOLLOW_INSTAGRAM, true);
        } else {
            FollowReporter.reportFollowResult(FollowReporter.FollowTarget.FOLLOW_INSTAGRAM, false);
        }
        finish();
    }


    /**
     * Probes for an app that can receive an image share as a sign that Instagram is installed.
     */
    private boolean isInstagramInstalled() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage("com.instagram.android");
        shareIntent.setType("image/*");

        if (getPackageManager().resolveActivity(shareIntent, 0) == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.install_is_old), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Open an instagram profile. If no activity can handle the Intent, the URL will be opened in a browser.
     *
     * @param activity          The current Activity
     * @param instagramUsername The Instagram profile ID/username.
     */
    public static void openInstagramProfile(@NonNull Activity activity, @NonNull String instagramUsername) {
        try {
            activity.startActivityForResult(buildInstagramIntent(activity.getPackageManager(), instagramUsername), requestCode);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            // Opens the profile in the browser when no app handles the intent.
            openInBrowser(activity, "http://instagram.com/" + instagramUsername);
        }
    }

    /**
     * Create an Intent to open an Instagram profile, in the Instagram app if it is installed.
     *
     * @param pm                The PackageManager to use
     * @param instagramUsername The Instagram username
     * @return Returns an Intent capable of opening the instagram Profile.
     */
    public static Intent buildInstagramIntent(PackageManager pm, String instagramUsername) {
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW);
        try {
            // Throws NameNotFoundException when Instagram is absent, which sends control to the
            // fallback below.
            PackageInfo info = pm.getPackageInfo("com.instagram.android", 0);
            if (info != null) {
                // If username ends with a /, remove it
                if (instagramUsername.endsWith("/")) {
                    // A trailing slash would make the last-segment step below return an empty
                    // name.
                    instagramUsername = instagramUsername.substring(0, instagramUsername.length() - 1);
                }

                // Get the username at the end of the URL
                instagramUsername = instagramUsername.substring(instagramUsername.lastIndexOf("/") + 1);

                // Set the Intent data to be the URL for the user's profile
                instagramIntent.setData(Uri.parse("http://instagram.com/_u/" + instagramUsername));
                // Pinning the package keeps the link from opening in another app.
                instagramIntent.setPackage("com.instagram.android");
                return instagramIntent;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Not installed, set the Intent data to the given value
            instagramIntent.setData(Uri.parse(instagramUsername));
            return instagramIntent;
        }
        // Not installed, set the Intent data to the given value
        instagramIntent.setData(Uri.parse(instagramUsername));
        return instagramIntent;
    }

    /**
     * Helper method to open a url as an Intent.
     *
     * @param activity The current Activity
     * @param url      The URL to open.
     */
    public static void openInBrowser(@NonNull Activity activity, @NonNull String url) {
        // Started for a result with the shared code so the time check in onActivityResult still
        // runs.
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
    }
}
