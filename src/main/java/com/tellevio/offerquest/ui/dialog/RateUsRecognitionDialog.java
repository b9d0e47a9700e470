/*
 * Shows the thank-you layout. Its rate button opens this app's own store page, built from the
 * context's package name, and then closes the dialog.
 */
package com.tellevio.offerquest.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tellevio.offerquest.R;
import com.tellevio.offerquest.text.InstallHelper;

/**
 * Thanks for five stars and asks for them in the store.
 */
public class RateUsRecognitionDialog extends Dialog {

    /**
     * Package-private, so only code in this package creates it.
     */
    RateUsRecognitionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_dialog_rate_us_recognition);

        findViewById(R.id.dialog_rate_us_recognition_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstallHelper.openInMarket(getContext(), "market://details?id=" + getContext().getPackageName());
                // The store intent is started before the dialog is dismissed.
                dismiss();
            }
        });
    }
}
