package com.tellevio.offerquest.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Finds the views of one list row, or of a fragment's root view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only passes the view on; subclasses look up their own child views.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
