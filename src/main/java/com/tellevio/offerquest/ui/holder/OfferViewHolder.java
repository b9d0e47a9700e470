/*
 * Holds the six views of one offer row. They are looked up once when the row is created, so the
 * adapter can fill them on each bind without searching again.
 */
package com.tellevio.offerquest.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevio.offerquest.R;
import com.tellevio.offerquest.ui.base.BaseViewHolder;

/**
 * The views of one offer row.
 */
public class OfferViewHolder extends BaseViewHolder {
    public ImageView iconView;
    public ImageView coverView;
    public TextView titleText;
    public TextView descriptionText;
    public TextView coinsText;
    public TextView actionText;

    /**
     * Each field stays null if the row layout lacks that id.
     */
    public OfferViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.offer_icon);
        coverView = itemView.findViewById(R.id.offer_cover);
        titleText = itemView.findViewById(R.id.offer_title);
        descriptionText = itemView.findViewById(R.id.offer_description);
        coinsText = itemView.findViewById(R.id.offer_coins);
        actionText = itemView.findViewById(R.id.offer_action);
    }
}
