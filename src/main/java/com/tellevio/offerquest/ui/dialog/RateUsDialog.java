/*
 * Five-star rating prompt. The first click records in AppPrefs that the prompt was shown. The
 * leave button just dismisses it, while a star highlights the stars up to it. Then, 300 ms later,
 * it opens the improve dialog for one to four stars or the recognition dialog for five through
 * DialogFactory, and dismisses itself. Views and icon lists are filled in onCreate, which runs
 * when the dialog is first shown, so clicks rely on that setup.
 */
package com.tellevio.offerquest.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.giftcommon.prefs.AppPrefs;
import com.tellevio.offerquest.R;

import java.util.ArrayList;
import java.util.List;

public class RateUsDialog extends Dialog implements View.OnClickListener {

    private TextView titleView = null;
    private ImageView leaveButton = null;
    private ImageView star1View = null;
    private ImageView star2View = null;
    private ImageView star3View = null;
    private ImageView star4View = null;
    private ImageView star5View = null;

    /**
     * The three lists share one order: index i holds star i+1's view, its unselected icon and its
     * highlighted icon.
     */
    private List<ImageView> starViews = new ArrayList<>();
    private List<Integer> normalIcons = new ArrayList<>();
    private List<Integer> pressedIcons = new ArrayList<>();

    private Context context = null;
    /**
     * Lets the delayed Runnables dismiss this dialog, since this inside them refers to the
     * Runnable.
     */
    private Dialog self = null;

    /**
     * Set by the first click on any listened view; every later click is ignored.
     */
    private boolean clicked = false;
    /**
     * Created on the constructing thread, so the delayed Runnables run on that thread's looper.
     */
    private Handler handler = null;

    RateUsDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        self = this;
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_dialog_rate_us);

        titleView = findViewById(R.id.new_rate_us_dialog_info_tv);
        titleView.setText(context.getString(R.string.new_dialog_rate_us_info, context.getString(R.string.app_name)));
        leaveButton = findViewById(R.id.new_rate_us_dialog_leave_iv);
        star1View = findViewById(R.id.new_rate_us_dialog_star_1_iv);
        star2View = findViewById(R.id.new_rate_us_dialog_star_2_iv);
        star3View = findViewById(R.id.new_rate_us_dialog_star_3_iv);
        star4View = findViewById(R.id.new_rate_us_dialog_star_4_iv);
        star5View = findViewById(R.id.new_rate_us_dialog_star_5_iv);

        leaveButton.setOnClickListener(this);
        star1View.setOnClickListener(this);
        star2View.setOnClickListener(this);
        star3View.setOnClickListener(this);
        star4View.setOnClickListener(this);
        star5View.setOnClickListener(this);

        starViews.add(star1View);
        starViews.add(star2View);
        starViews.add(star3View);
        starViews.add(star4View);
        starViews.add(star5View);

        normalIcons.add(R.drawable.dialog_rate_us1);
        normalIcons.add(R.drawable.dialog_rate_us2);
        normalIcons.add(R.drawable.dialog_rate_us3);
        normalIcons.add(R.drawable.dialog_rate_us4);
        normalIcons.add(R.drawable.dialog_rate_us5);

        pressedIcons.add(R.drawable.dialog_rate_us1_pressed);
        pressedIcons.add(R.drawable.dialog_rate_us2_pressed);
        pressedIcons.add(R.drawable.dialog_rate_us3_pressed);
        pressedIcons.add(R.drawable.dialog_rate_us4_pressed);
        pressedIcons.add(R.drawable.dialog_rate_us5_pressed);
    }


    @Override
    public void onClick(View view) {
        // Blocks repeat taps, which would otherwise queue a second follow-up dialog.
        if (clicked) return;
        // Recorded before the branch, so leaving without rating also counts as shown.
        AppPrefs.setRateUsShowed(true);
        int id = view.getId();
        if (id == R.id.new_rate_us_dialog_leave_iv) {
            dismiss();
        } else if (id == R.id.new_rate_us_dialog_star_1_iv) {
            highlightStars(1);
            scheduleImproveDialog();
        } else if (id == R.id.new_rate_us_dialog_star_2_iv) {
            highlightStars(2);
            scheduleImproveDialog();
        } else if (id == R.id.new_rate_us_dialog_star_3_iv) {
            highlightStars(3);
            scheduleImproveDialog();
        } else if (id == R.id.new_rate_us_dialog_star_4_iv) {
            highlightStars(4);
            scheduleImproveDialog();
        } else if (id == R.id.new_rate_us_dialog_star_5_iv) {
            highlightStars(5);
            scheduleRecognitionDialog();
        }
        clicked = true;
    }

    /**
     * Expects an index from 1 to 5. The first index stars get pressed icons and the rest get
     * normal ones; for example, 3 lights stars 1 to 3 and resets 4 and 5, while 5 skips the second
     * loop.
     */
    private void highlightStars(int index) {
        int i;
        for (i = 0; i < index; i++) {
            starViews.get(i).setImageResource(pressedIcons.get(i));
        }
        for (i = index; i < 5; i++) {
            starViews.get(i).setImageResource(normalIcons.get(i));
        }
    }

    private void scheduleImproveDialog() {
        // The 300 ms delay keeps the highlighted stars on screen before the dialog is replaced.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next dialog is shown with the stored context before this one is dismissed.
                DialogFactory.getInstance().show(context, DialogFactory.DialogType.NewRateUsImproveDialog);
                self.dismiss();
            }
        }, 300);
    }

    private void scheduleRecognitionDialog() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogFactory.getInstance().show(context, DialogFactory.DialogType.NewRateUsRecognitionDialog);
                self.dismiss();
            }
        }, 300);
    }
}
