/*
 * Looks up one offer by the app id passed in the intent extra and shows its icon, name, coins and
 * description. It labels one action button by the offer's install state. A click records the
 * opened offer and the time in OfferCache, and asks OfferManager for the daily reward when one is
 * due. A DUAPP offer is also queued and its store page opened. Every offer is then handed to
 * OfferManager.openOffer.
 */
package com.tellevio.offerquest.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.giftcommon.util.ImageUtils;
import com.tellevio.offerquest.R;
import com.tellevio.offerquest.manager.offerquest.OfferManager;
import com.tellevio.offerquest.network.OfferBean;
import com.tellevio.offerquest.network.OfferType;
import com.tellevio.offerquest.storage.OfferCache;
import com.tellevio.offerquest.text.InstallHelper;

import java.util.List;

/**
 * One offer, named by its app id in the extra OFFER_QUEST_CLICK_GAME_ID_SIGN. Its action installs
 * the app, or for an installed app asks for the day's coins and opens it. A DU offer waits among
 * the offers to install until the DU SDK reports the install.
 */
public class OfferQuestWallDetailActivity extends Activity {
    private OfferBean offer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_quest_detail);

        // The extra holds the app id. An unknown id or a missing extra closes the screen before
        // any view is filled.
        offer = OfferManager.getInstance().findOfferByPackage(getIntent().getStringExtra("OFFER_QUEST_CLICK_GAME_ID_SIGN"));
        if (offer == null) {
            finish();
            return;
        }
        ImageUtils.loadImage(this, offer.iconUrl, R.drawable.place_holder_icon, (ImageView) findViewById(R.id.offer_detail_icon));
        ((TextView) findViewById(R.id.offer_detail_name)).setText(offer.appName);
        ((TextView) findViewById(R.id.offer_detail_coins)).setText("+" + offer.totalCoins);
        ((TextView) findViewById(R.id.offer_detail_description)).setText(
                getString(R.string.offer_quest_detail_description, offer.total, offer.totalCoins));
        TextView action = findViewById(R.id.offer_detail_action);
        // Computed once here and captured by the click listener. A reward added after this screen
        // opened does not change what a click does until the activity is recreated.
        final boolean dailyReward = "INSTALL".equals(offer.installed) && !offer.alreadyAddedCoins;
        // An offer that is installed and not yet paid shows Open. One that is installed and
        // already paid shows the check label. Anything else shows the install label.
        action.setText(dailyReward ? R.string.activity_offer_game_wall_item_action_Open
                : "INSTALL".equals(offer.installed) ? R.string.activity_offer_game_wall_item_action_check
                : R.string.offer_quest_install_now);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOffer(dailyReward);
            }
        });
    }

    private void openOffer(boolean dailyReward) {
        // Saved before any branch, so every click, paid or not, updates the last opened offer and
        // its time.
        OfferCache.getInstance().saveOpenOfferId(offer.offerId);
        OfferCache.getInstance().saveNewGameWallOpenTime(System.currentTimeMillis());
        if (dailyReward) {
            OfferManager.getInstance().checkDailyReward(this, offer);
        }
        if (offer.offerType == OfferType.DUAPP) {
            // The cached list is read, extended and written back whole. The offer waits in this
            // list until its install is reported.
            List<OfferBean> toInstall = OfferCache.getInstance().getToInstallOffers();
            toInstall.add(offer);
            OfferCache.getInstance().saveToInstallOffers(toInstall);
            InstallHelper.openInMarket(this, "market://details?id=" + offer.appId);
        }
        // Runs for DUAPP offers too, after their store page was opened.
        OfferManager.getInstance().openOffer(this, offer);
    }
}
