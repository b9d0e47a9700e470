/*
 * Holds the views of one in-progress quest row, including a progress bar and separate action and
 * reinstall buttons, each with its own label. All are found once when the row is created and are
 * exposed as public fields for the adapter to set.
 */
package com.tellevio.offerquest.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellevio.offerquest.R;
import com.tellevio.offerquest.ui.base.BaseViewHolder;

/**
 * The views of one processing quest row.
 */
public class ProcessingViewHolder extends BaseViewHolder {
    public ImageView iconView;
    public TextView nameText;
    public ProgressBar progressBar;
    public TextView dailyPlayText;
    public TextView statusText;
    public TextView remainCoinsText;
    public View extraInfoView;
    public View actionButton;
    public TextView actionText;
    public View reinstallButton;
    public TextView reinstallText;

    /**
     * Each lookup runs once per row, and rows reused by the RecyclerView keep these references. An
     * id missing from the layout leaves its field null.
     */
    public ProcessingViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.processing_icon);
        nameText = itemView.findViewById(R.id.processing_name);
        progressBar = itemView.findViewById(R.id.processing_progress);
        dailyPlayText = itemView.findViewById(R.id.processing_daily_play);
        statusText = itemView.findViewById(R.id.processing_status);
        remainCoinsText = itemView.findViewById(R.id.processing_remain_coins);
        extraInfoView = itemView.findViewById(R.id.processing_extra_info);
        // The button and its label are separate views, so text is set through actionText rather
        // than on actionButton.
        actionButton = itemView.findViewById(R.id.processing_action);
        actionText = itemView.findViewById(R.id.processing_action_text);
        reinstallButton = itemView.findViewById(R.id.processing_reinstall);
        reinstallText = itemView.findViewById(R.id.processing_reinstall_text);
    }
}
