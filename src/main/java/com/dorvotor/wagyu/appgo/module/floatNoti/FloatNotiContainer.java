/*
 * A RelativeLayout that passes every key event it dispatches to an optional KeyEventHandler. The
 * handler only observes events, because default dispatch still runs afterwards.
 */
package com.dorvotor.wagyu.appgo.module.floatNoti;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class FloatNotiContainer extends RelativeLayout {

    public KeyEventHandler keyEventHandler;

    public interface KeyEventHandler {
        void onKeyEvent(KeyEvent event);
    }

    public FloatNotiContainer(Context context) {
        super(context);
    }

    public FloatNotiContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatNotiContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setKeyEventHandler(KeyEventHandler keyEventHandler) {
        this.keyEventHandler = keyEventHandler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The handler sees the event first, but its result cannot stop normal handling, since
        // super's return value is the one used.
        if (keyEventHandler != null) {
            keyEventHandler.onKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
