package com.evsavel.giftcommon.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.evsavel.giftcommon.R;

/**
 * A spinner with a message, shown while something loads.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.loading));
        // Back presses and outside touches cannot close the dialog, so code must dismiss it.
        setCancelable(false);
    }
}
