/*
 * Holds the offer list screen's RecyclerView and its retry button, both found once in the
 * fragment's root view.
 */
package com.tellevio.offerquest.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tellevio.offerquest.R;
import com.tellevio.offerquest.ui.base.BaseViewHolder;

/**
 * The offer list screen's views.
 */
public class OfferQuestView extends BaseViewHolder {
    public RecyclerView recyclerView;
    public View retryButton;

    public OfferQuestView(View rootView) {
        super(rootView);
        recyclerView = rootView.findViewById(R.id.offer_quest_list);
        retryButton = rootView.findViewById(R.id.offer_quest_retry);
    }
}
