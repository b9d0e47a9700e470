/*
 * RecyclerView adapter that lists offers past the not-installed state, each with day progress,
 * coin figures and an action that depends on its installed value. The constructor and setOffers
 * treat null as empty. filterProcessingOffers then keeps non-null offers whose installed value is
 * not "NONE", drops duplicates by equals and posts the resulting count on the default EventBus.
 * bindItemHolder chooses one of three states: installed and still waiting for today's coins,
 * installed with coins already added, or uninstalled. For any other installed value, only the
 * icon, the name and the click listener are refreshed. Every row opens the wall detail activity
 * with the offer's appId.
 */
package com.tellevio.offerquest.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellevio.offerquest.R;
import com.tellevio.offerquest.network.OfferBean;
import com.tellevio.offerquest.ui.activity.OfferQuestWallDetailActivity;
import com.tellevio.offerquest.ui.base.BaseViewHolder;
import com.tellevio.offerquest.ui.holder.ProcessingViewHolder;
import com.tellevio.offerquest.ui.text.ColoredTextBuilder;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.evsavel.giftcommon.result.ErrorResult;
import com.evsavel.giftcommon.util.ImageUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProcessingQuestAdapter extends RecyclerView.Adapter {

    private Context context = null;
    /**
     * filterProcessingOffers replaces this with a new list, so it is never null after construction
     * and getItemCount can read its size directly.
     */
    private List<OfferBean> processingOffers = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ProcessingQuestAdapter(Context context, List<OfferBean> offers) {
        this.context = context;
        this.processingOffers = offers == null ? new ArrayList<OfferBean>() : offers;
        this.filterProcessingOffers();
    }

    /**
     * A null argument becomes an empty list. The count event is posted on every call, even with
     * zero offers, and the adapter itself is not notified here.
     */
    public void setOffers(List<OfferBean> offers) {
        this.processingOffers = offers == null ? new ArrayList<OfferBean>() : offers;
        this.filterProcessingOffers();
    }

    private void filterProcessingOffers() {
        List<OfferBean> res = new ArrayList<>();
        for (OfferBean ob : this.processingOffers) {
            // res.contains depends on OfferBean.equals, so duplicates are whatever that class
            // treats as equal; each check scans the kept list in a line.
            if (ob != null && !"NONE".equals(ob.installed) && !res.contains(ob)) {
                res.add(ob);
            }
        }
        this.processingOffers = res;
        // Announce the number of offers in progress
        EventBus.getDefault().post(new ErrorResult("ON_GET_PROCESSING_OFFER", this.processingOffers.size()));
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.processingquest_item, parent, false);
        return new ProcessingViewHolder(view);
    }

    public void bindItemHolder(BaseViewHolder holder, int position) {

        // position must lie within processingOffers. Filtering leaves no null entries in it.
        final OfferBean offer = this.processingOffers.get(position);
        if (offer != null) {
            ProcessingViewHolder processingViewHolder = null;
            String content;
            String value;

            // A holder of any other type is left unbound, and it gets no click listener either.
            if (holder instanceof ProcessingViewHolder) {
                processingViewHolder = (ProcessingViewHolder) holder;
            }

            if (processingViewHolder != null) {
                ImageUtils.loadImage(this.context, offer.iconUrl, R.drawable.place_holder_icon, processingViewHolder.iconView);
                processingViewHolder.nameText.setText(offer.appName);

                // In this state today's reward has not been added yet, so completed days are
                // currentDay - 1. For example, currentDay 3 with total 7 reads "2 of 7" and sets
                // progress to 2 * 100 / 7 = 28.
                if ("INSTALL".equals(offer.installed) && !offer.alreadyAddedCoins) {
                    processingViewHolder.progressBar.setVisibility(View.VISIBLE);
                    processingViewHolder.dailyPlayText.setVisibility(View.VISIBLE);
                    processingViewHolder.statusText.setVisibility(View.VISIBLE);
                    processingViewHolder.actionButton.setVisibility(View.VISIBLE);
                    processingViewHolder.reinstallButton.setVisibility(View.GONE);

                    content = this.context.getString(R.string.new_game_wall_daily_play, (offer.currentDay - 1), offer.total);
                    value = String.valueOf(offer.currentDay - 1);

                    ColoredTextBuilder ctb = new ColoredTextBuilder(this.context, content, value, R.color.new_game_wall_dialy_play_value_color).colorize();
                    if (ctb != null && ctb.getText() != null) {
                        processingViewHolder.dailyPlayText.setText(ctb.getText());
                    }

                    // With total 0 the bar assumes 10 days, e.g. day 3 gives 20; this avoids
                    // dividing by zero.
                    if (offer.total == 0) {
                        processingViewHolder.progressBar.setProgress((offer.currentDay - 1) * 100 / 10);
                    } else {
                        processingViewHolder.progressBar.setProgress((offer.currentDay - 1) * 100 / offer.total);
                    }

                    //积分
                    int coinsAwarded = 0;
                    // Sums the coins for days 1 through currentDay, capped by the list length. For
                    // example, perDayCoins [10, 20, 30] with currentDay 2 gives 30. perDayCoins
                    // must not be null here.
                    for (int i = 1; i <= offer.perDayCoins.size() && i <= offer.currentDay; i++) {
                        coinsAwarded += offer.perDayCoins.get(i - 1);
                    }

                    processingViewHolder.remainCoinsText.setVisibility(View.VISIBLE);
                    processingViewHolder.statusText.setText(this.context.getString(R.string.activity_offer_game_wall_open_coins_amount, offer.currentCoins));
                    // Remaining coins are totalCoins minus that sum; for example, totalCoins 100
                    // and a sum of 30 show 70.
                    processingViewHolder.remainCoinsText.setText(this.context.getString(R.string.activity_offer_game_wall_remain_coins_amount, (offer.totalCoins - coinsAwarded)));
                    processingViewHolder.extraInfoView.setVisibility(View.GONE);
                    processingViewHolder.actionText.setText(this.context.getResources().getString(R.string.activity_offer_game_wall_item_action_Open));
                    processingViewHolder.actionButton.setBackgroundResource(R.drawable.new_game_wall_btn);
                } else if ("INSTALL".equals(offer.installed) && offer.alreadyAddedCoins) {
                    processingViewHolder.progressBar.setVisibility(View.VISIBLE);
                    processingViewHolder.actionButton.setVisibility(View.VISIBLE);
                    processingViewHolder.dailyPlayText.setVisibility(View.VISIBLE);
                    processingViewHolder.statusText.setVisibility(View.VISIBLE);
                    processingViewHolder.remainCoinsText.setVisibility(View.VISIBLE);
                    processingViewHolder.reinstallButton.setVisibility(View.GONE);

                    content = this.context.getString(R.string.new_game_wall_daily_play, offer.currentDay, offer.total);
                    value = String.valueOf(offer.currentDay);

                    ColoredTextBuilder ctb = new ColoredTextBuilder(this.context, content, value, R.color.new_game_wall_dialy_play_value_color).colorize();
                    if (ctb != null && ctb.getText() != null) {
                        processingViewHolder.dailyPlayText.setText(ctb.getText());
                    }

                    if (offer.total == 0) {
                        processingViewHolder.progressBar.setProgress(offer.currentDay * 100 / 10);
                    } else {
                        processingViewHolder.progressBar.setProgress(offer.currentDay * 100 / offer.total);
                    }

                    int coinsAwarded = 0;
                    for (int i = 1; i <= offer.perDayCoins.size() && i <= offer.currentDay; i++) {
                        coinsAwarded += offer.perDayCoins.get(i - 1);
                    }

                    // Clamps the index to the last perDayCoins entry so the lookup stays in range.
                    // For example, with 3 entries, currentDay 5 uses index 2 and currentDay 1 uses
                    // index 1. perDayCoins must be non-empty, since otherwise the clamped index
                    // would be -1.
                    int currentDay = offer.currentDay > offer.perDayCoins.size() - 1 ? offer.perDayCoins.size() - 1 : offer.currentDay;
                    processingViewHolder.statusText.setText(this.context.getString(R.string.activity_offer_game_wall_item_done_status_text, offer.perDayCoins.get(currentDay)));
                    processingViewHolder.remainCoinsText.setText(this.context.getString(R.string.activity_offer_game_wall_remain_coins_amount, (offer.totalCoins - coinsAwarded)));
                    processingViewHolder.extraInfoView.setVisibility(View.GONE);
                    processingViewHolder.actionText.setText(this.context.getResources().getString(R.string.activity_offer_game_wall_item_action_check));
                    processingViewHolder.actionButton.setBackgroundResource(R.drawable.new_game_wall_btn);
                } else if ("UNINSTALL".equals(offer.installed)) {
                    processingViewHolder.progressBar.setVisibility(View.VISIBLE);
                    processingViewHolder.dailyPlayText.setVisibility(View.VISIBLE);
                    processingViewHolder.statusText.setVisibility(View.VISIBLE);

                    // The shown day follows the same rule as the installed branches: subtract one
                    // when today's coins have not been added yet.
                    int currentDay = offer.currentDay;

                    if (!offer.alreadyAddedCoins) {
                        currentDay -= 1;
                    }

                    content = this.context.getString(R.string.new_game_wall_daily_play, currentDay, offer.total);
                    value = String.valueOf(currentDay);

                    ColoredTextBuilder ctb = new ColoredTextBuilder(this.context, content, value, R.color.new_game_wall_dialy_play_value_color).colorize();
                    if (ctb != null && ctb.getText() != null) {
                        processingViewHolder.dailyPlayText.setText(ctb.getText());
                    }

                    if (offer.total == 0) {
                        processingViewHolder.progressBar.setProgress(currentDay * 100 / 10);
                    } else {
                        processingViewHolder.progressBar.setProgress(currentDay * 100 / offer.total);
                    }

                    int coinsAwarded = 0;
                    // This sum uses the unadjusted currentDay, capped by the list length. For
                    // example, currentDay 3 without coins added shows day 2 but sums days 1 to 3.
                    for (int i = 1; i <= offer.perDayCoins.size() && i <= offer.currentDay; i++) {
                        coinsAwarded += offer.perDayCoins.get(i - 1);
                    }

                    // The status line uses the reinstall tip and shows totalCoins minus that sum.
                    processingViewHolder.statusText.setText(this.context.getString(R.string.activity_offer_game_wall_item_reinstall_tip_text, (offer.totalCoins - coinsAwarded)));
                    // INVISIBLE hides the remaining-coins text but keeps its space in the layout.
                    // The action button is then swapped for the reinstall button.
                    processingViewHolder.remainCoinsText.setVisibility(View.INVISIBLE);
                    processingViewHolder.extraInfoView.setVisibility(View.GONE);
                    processingViewHolder.actionButton.setVisibility(View.GONE);
                    processingViewHolder.reinstallButton.setVisibility(View.VISIBLE);
                    processingViewHolder.reinstallButton.setBackgroundResource(R.drawable.new_game_wall_reinstall_bg);
                    processingViewHolder.reinstallText.setText(this.context.getResources().getString(R.string.activity_offer_game_wall_item_action_Reinstall));
                    processingViewHolder.reinstallText.setTextColor(this.context.getResources().getColor(R.color.white));
                }
                // Set for every bound offer whatever its state, replacing any listener left from
                // an earlier binding of the recycled holder.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event label joins the class name and the app name with no separator.
                        EventTracker.logEvent("OfferQuest", "click", "ProcessingQuestAdapter" + offer.appName);
                        Intent intent = new Intent(context, OfferQuestWallDetailActivity.class);
                        intent.putExtra("OFFER_QUEST_CLICK_GAME_ID_SIGN", offer.appId);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.processingOffers.size();
    }
}
