/*
 * Tests the two offer list adapters. The offers differ only in install state and credited flag,
 * and each is on day 2 of 3 with 100, 60 and 40 coins per day. The tests show which offers each
 * adapter keeps and what a ProcessingViewHolder displays.
 */
package com.tellevio.offerquest;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tellevio.offerquest.network.OfferBean;
import com.tellevio.offerquest.ui.adapter.OfferListAdapter;
import com.tellevio.offerquest.ui.adapter.ProcessingQuestAdapter;
import com.tellevio.offerquest.ui.holder.ProcessingViewHolder;

import com.dorvotor.wagyu.appgo.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OfferAdaptersTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    private static OfferBean offer(String installed, boolean credited) {
        OfferBean offer = new OfferBean();
        offer.appName = installed;
        offer.installed = installed;
        offer.alreadyAddedCoins = credited;
        offer.currentDay = 2;
        offer.total = 3;
        offer.perDayCoins = Arrays.asList(100, 60, 40);
        offer.totalCoins = 200;
        offer.currentCoins = 60;
        return offer;
    }

    @Test
    public void theOfferListShowsOffersNotStartedAndTheRateUsRow() {
        // Four entries give three rows, and position 2 has view type 1.
        List<OfferBean> offers = Arrays.asList(offer("NONE", false), offer("INSTALL", false), null, offer("NONE", false));
        OfferListAdapter adapter = new OfferListAdapter(context, offers, true);
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(2));
        // A list holding only an UNINSTALL offer gives no rows, not even the one for view type 1.
        assertEquals(0, new OfferListAdapter(context, Collections.singletonList(offer("UNINSTALL", false)), true).getItemCount());
    }

    /**
     * Builds a new holder for each bind. It returns the day, status, coins left and progress, then
     * the action text or the reinstall text, whichever button is visible.
     */
    private String[] bind(ProcessingQuestAdapter adapter, int position) {
        ProcessingViewHolder holder = (ProcessingViewHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return new String[]{holder.dailyPlayText.getText().toString(), holder.statusText.getText().toString(),
                holder.remainCoinsText.getText().toString(), String.valueOf(holder.progressBar.getProgress()),
                holder.actionButton.getVisibility() == View.VISIBLE ? holder.actionText.getText().toString()
                        : holder.reinstallText.getText().toString()};
    }

    @Test
    public void processingQuestsShowTheirDayAndCoinsInEachState() {
        OfferBean open = offer("INSTALL", false);
        List<OfferBean> offers = Arrays.asList(offer("NONE", false), open, offer("INSTALL", true), open, offer("UNINSTALL", false));
        ProcessingQuestAdapter adapter = new ProcessingQuestAdapter(context, offers);
        // Five entries give three rows, which fits the NONE offer being left out and the repeated
        // open offer counting once.
        assertEquals(3, adapter.getItemCount());
        // An uncredited offer counts one day done and offers today's 60 coins; progress is 100 ×
        // 1/3, truncated to 33.
        assertEquals("[Daily play: 1/3 days, Open today: +60 coins, 40 coins left, 33, Open]", Arrays.toString(bind(adapter, 0)));
        // A credited offer counts two days done and promises the next 40; progress is truncated to
        // 66.
        assertEquals("[Daily play: 2/3 days, Come back tomorrow for 40 coins, 40 coins left, 66, Check]", Arrays.toString(bind(adapter, 1)));
        // An uninstalled offer leaves the coins-left text empty and shows the reinstall button.
        assertEquals("[Daily play: 1/3 days, Reinstall to earn the other 40 coins, , 33, Reinstall]",
                Arrays.toString(bind(adapter, 2)));
    }
}
