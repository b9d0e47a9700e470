/*
 * Activity that opens a Facebook page for the user to follow, reports the outcome through
 * FollowReporter, and then closes. The page URL comes from the remote bonus config when one is
 * present. The page id is taken from the URL, and the app link is tried before the web page.
 * Success is judged only by time: the follow counts if the user stayed away at least 5 seconds.
 */
package com.evsavel.giftcommon.social.follow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evsavel.giftcommon.util.UserSession;
import com.brimevia.gameservice.service.user.pojo.BonusConfig;

public class FacebookFollowHelper extends Activity {
    String followUrl = "https://www.facebook.com/Examplepage-1234567890";
    String pageId = "1234567890";
    static int requestCode = 20011;
    public static int launchTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BonusConfig bonusConfig = UserSession.getInstance().getRemoteConfig().bonusConfig;
        if (bonusConfig != null && bonusConfig.shareOnSnsBonus != null && bonusConfig.shareOnSnsBonus.facebookFollowUrl != null) {
            followUrl = bonusConfig.shareOnSnsBonus.facebookFollowUrl;
        }
        // Takes the text after the last hyphen, for example ".../Name-42" gives "42". With no
        // hyphen, lastIndexOf returns -1 and the whole URL becomes the id.
        int idx = followUrl.lastIndexOf("-");
        pageId = followUrl.substring(idx + 1);

        Intent appIntent = buildFacebookIntent();
        // Stored as whole seconds in a static field; onActivityResult measures the time away
        // against it.
        launchTime = (int) (System.currentTimeMillis() / 1000);
        try {
            startActivityForResult(appIntent, requestCode);
        } catch (Exception e) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(followUrl)), requestCode);
        }
    }

    public Intent buildFacebookIntent() {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(followUrl));
        }
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        int timeNow = (int) (System.currentTimeMillis() / 1000);
        // For example, launched at 100 and back at 104 gives 4, which reports false; back at 105
        // reports true. resultCode is not consulted.
        if (timeNow - launchTime >= 5) {
            FollowReporter.reportFollowResult(FollowReporter.FollowTarget.FOLLOW_FACEBOOK, true);
        } else {
            FollowReporter.reportFollowResult(FollowReporter.FollowTarget.FOLLOW_FACEBOOK, false);
        }
        finish();

    }


}
