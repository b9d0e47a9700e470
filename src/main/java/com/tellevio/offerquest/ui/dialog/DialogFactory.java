/*
 * Lazily created singleton that builds, shows and returns one of three rate-us dialogs chosen by
 * DialogType. Each uses the same dialog_rate_us style and has outside-touch cancelling turned off.
 */
package com.tellevio.offerquest.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.tellevio.offerquest.R;

public class DialogFactory {
    public enum DialogType {
        NewRateUsDialog,
        NewRateUsImproveDialog,
        NewRateUsRecognitionDialog
    }

    private static DialogFactory instance = null;

    private DialogFactory() {

    }

    public static DialogFactory getInstance() {
        // Checks once without the lock and again inside it, so only the earliest callers pay for
        // synchronization and a second instance is not built.
        if (instance == null) {
            synchronized (DialogFactory.class) {
                if (instance == null) {
                    instance = new DialogFactory();
                }
            }
        }

        return instance;
    }

    public Dialog show(Context context, DialogType dialogType) {
        Dialog dialog = null;

        if (dialogType == DialogType.NewRateUsDialog) {
            RateUsDialog rateUsDialog = new RateUsDialog(context, R.style.dialog_rate_us);
            rateUsDialog.setCanceledOnTouchOutside(false);
            rateUsDialog.show();

            dialog = rateUsDialog;
        } else if (dialogType == DialogType.NewRateUsImproveDialog) {
            RateUsImproveDialog dlg = new RateUsImproveDialog(context, R.style.dialog_rate_us);
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();

            dialog = dlg;
        } else if (dialogType == DialogType.NewRateUsRecognitionDialog) {
            RateUsRecognitionDialog dlg = new RateUsRecognitionDialog(context, R.style.dialog_rate_us);
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();

            dialog = dlg;
        }
        // Null when dialogType is null, since every == comparison fails.
        return dialog;
    }
}
