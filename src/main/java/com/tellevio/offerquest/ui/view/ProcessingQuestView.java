/*
 * Holds the processing quest screen's RecyclerView, found once in the fragment's root view.
 */
package com.tellevio.offerquest.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tellevio.offerquest.R;
import com.tellevio.offerquest.ui.base.BaseViewHolder;

/**
 * The processing quest screen's views.
 */
public class ProcessingQuestView extends BaseViewHolder {
    public RecyclerView recyclerView;

    public ProcessingQuestView(View rootView) {
        super(rootView);
        recyclerView = rootView.findViewById(R.id.processing_quest_list);
    }
}
