/*
 * Follow-up dialog with later and feedback buttons. The feedback button posts an ErrorResult with
 * code FEEDBACK on the default EventBus, and either button then closes the dialog.
 */
package com.tellevio.offerquest.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tellevio.offerquest.R;
import com.evsavel.giftcommon.result.ErrorResult;

import org.greenrobot.eventbus.EventBus;

public class RateUsImproveDialog extends Dialog implements View.OnClickListener {

    RateUsImproveDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_rate_us_improve_feedback) {
            EventBus.getDefault().post(new ErrorResult("FEEDBACK"));
        }
        // Runs for both buttons, since only these two views get this listener.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_dialog_rate_us_improve);

        findViewById(R.id.dialog_rate_us_improve_later).setOnClickListener(this);
        findViewById(R.id.dialog_rate_us_improve_feedback).setOnClickListener(this);
    }
}
