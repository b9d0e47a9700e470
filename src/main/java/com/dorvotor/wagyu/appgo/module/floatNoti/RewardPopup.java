/*
 * Shows a floating overlay with a coin reward and a remote icon by adding its own view straight to
 * the WindowManager. The container is created only in show, so show must run before a touch, click
 * or back key can reach dismiss. A tap inside dismisses and opens MainActivity. A touch outside,
 * or releasing the back key, only dismisses. dismiss tells the DismissListener and detaches the
 * touch and key handlers.
 */
package com.dorvotor.wagyu.appgo.module.floatNoti;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorvotor.wagyu.appgo.R;
import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.evsavel.giftcommon.widget.RoundCornerImageView;

public class RewardPopup implements View.OnClickListener, View.OnTouchListener, FloatNotiContainer.KeyEventHandler {
    private Context context;
    private WindowManager windowManager;
    private FloatNotiContainer container;
    private int rewardCoins;
    private String iconUrl;
    private DismissListener dismissListener;

    @Override
    public void onClick(View v) {
        dismiss();
        MainActivity.start(context);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public RewardPopup(Context context, int rewardCoins, String iconUrl) {
        this.context = context;
        this.rewardCoins = rewardCoins;
        this.iconUrl = iconUrl;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void show() {
        container = (FloatNotiContainer) View.inflate(context, R.layout.pop_offer_reward, null);

        TextView rewardCoinsTv = container.findViewById(R.id.reward_coins);
        // With rewardCoins 50 the label reads "+50".
        rewardCoinsTv.setText("+" + rewardCoins);

        RoundCornerImageView iconIv = container.findViewById(R.id.their_app_icon);

        // The placeholder is shown until Picasso finishes loading the remote icon, and also if the
        // load fails.
        Picasso.with(context).load(iconUrl)
                .placeholder(R.drawable.placeholdericon)
                .fit()
                .into(iconIv);

        container.setOnClickListener(this);
        container.setOnTouchListener(this);
        container.setKeyEventHandler(this);

        int type;
        // API levels 19 to 24 use the toast window type; every other level, older or newer, falls
        // back to the phone type.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                0,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;


        windowManager.addView(container, params);
    }

    private void dismiss() {
        if (windowManager != null && container != null) {
            windowManager.removeView(container);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // The handlers are cleared after removal so that later events on the detached view do not
        // call dismiss again.
        container.setOnTouchListener(null);
        container.setKeyEventHandler(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        Rect myViewRect = new Rect();
        // The container is the root of its own window, so its visible rectangle and getX/getY are
        // both in that window's coordinates.
        container.getGlobalVisibleRect(myViewRect);

        boolean touchInside = myViewRect.contains(touchX, touchY);

        if (!touchInside) {
            dismiss();
        }

        // Returning false lets a touch inside still reach the click listener.
        return false;
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Acting only on ACTION_UP makes one back press dismiss once, not on both down and up.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
        }
    }
}
