/*
 * RecyclerView adapter that lists offers the user has not installed yet, optionally followed by a
 * single rate-us row. The constructor and setOffers both replace the list and filter it down to
 * non-null offers whose installed field is "NONE". getItemCount and getItemViewType then work on
 * that filtered list and treat the position just past its end as the rate-us row. Tapping an offer
 * opens the wall detail activity with the offer's appId, and tapping the rate-us row shows the
 * rate-us dialog.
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
import com.tellevio.offerquest.ui.dialog.DialogFactory;
import com.tellevio.offerquest.ui.holder.OfferViewHolder;
import com.evsavel.giftcommon.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter {

    /**
     * After construction this holds only filtered offers in a new list, so later changes to the
     * caller's list are not seen here.
     */
    private List<OfferBean> offers = new ArrayList<>();
    private Context context = null;
    private boolean showRateUs;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OfferListAdapter(Context context, List<OfferBean> offers, boolean showRateUs) {
        this.context = context;
        this.offers = offers;
        this.showRateUs = showRateUs;
        this.filterOffers();
    }

    /**
     * The argument must not be null, because filterOffers iterates it directly. This method does
     * not notify the adapter, so callers must refresh the view themselves.
     */
    public void setOffers(List<OfferBean> offers) {
        this.offers = offers;
        this.filterOffers();
    }

    private void filterOffers() {
        List<OfferBean> res = new ArrayList<>();
        for (OfferBean ob : offers) {
            // The constant is compared first, so an offer with a null installed field is simply
            // left out.
            if (ob != null && "NONE".equals(ob.installed)) {
                res.add(ob);
            }
        }
        this.offers = res;
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // Type 0 is an offer card; any other type gets the rate-us layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.offerquest_front_item, parent, false);
            baseViewHolder = new OfferViewHolder(view);
        } else {
            baseViewHolder = new RateUsViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_rate_us, parent, false));
        }
        return baseViewHolder;
    }

    public void bindItemHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            final OfferBean offer = this.offers.get(position);
            bindOfferItem((OfferViewHolder) holder, offer);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OfferQuestWallDetailActivity.class);
                    intent.putExtra("OFFER_QUEST_CLICK_GAME_ID_SIGN", offer.appId);
                    context.startActivity(intent);
                }
            });
        } else if (viewType == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFactory.getInstance().show(context, DialogFactory.DialogType.NewRateUsDialog);
                }
            });
        }
    }

    private void bindOfferItem(OfferViewHolder viewHolder, OfferBean offerBean) {
        if (viewHolder != null && offerBean != null) {
            int coins = 0;
            if (offerBean.perDayCoins != null && offerBean.perDayCoins.size() > 0) {
                // Shows the second day's coins when there are at least two entries, otherwise the
                // first. For example, [5, 8, 10] shows 8 and [5] shows 5; a null or empty list
                // leaves 0.
                coins = offerBean.perDayCoins.size() > 1 ? offerBean.perDayCoins.get(1) : offerBean.perDayCoins.get(0);
            }
            ImageUtils.loadImage(context, offerBean.iconUrl, R.drawable.place_holder_icon, viewHolder.iconView);
            ImageUtils.loadImage(context, offerBean.pictureUrl, R.drawable.place_holder, viewHolder.coverView);
            viewHolder.descriptionText.setText(context.getString(R.string.offer_quest_fragment_end_item_des, coins));
            viewHolder.actionText.setText(context.getString(R.string.offer_quest_install_now));
            viewHolder.titleText.setText(offerBean.appName);
            viewHolder.coinsText.setText("+" + offerBean.totalCoins);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (this.offers != null && !this.offers.isEmpty()) {
            // An empty list yields 0 even when showRateUs is set, so the rate-us row never appears
            // on its own. For example, 3 offers with showRateUs set give 4 rows.
            count = this.showRateUs ? this.offers.size() + 1 : this.offers.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the list size is type 1; that is the extra row counted when
        // showRateUs is set. For example, with 3 offers it is position 3.
        return position == this.offers.size() ? 1 : 0;
    }

    class RateUsViewHolder extends BaseViewHolder {

        public RateUsViewHolder(View view) {
            super(view);
        }
    }
}
