/*
 * A RelativeLayout that inflates the native_ad1 layout into itself and passes taps on its
 * iv_ad_closed view to an optional OnAdClosedListener.
 */
package com.dorvotor.wagyu.appgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvotor.wagyu.appgo.R;

public class NativeAdView extends RelativeLayout {

    private Context context;
    private OnAdClosedListener adClosedListener;

    public NativeAdView(Context context) {
        this(context, null);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children first, so the
        // findViewById call below can find iv_ad_closed; it would return null if the order were
        // swapped.
        LayoutInflater.from(context).inflate(R.layout.native_ad1, this);
        this.context = context;
        // The handler reads adClosedListener only when tapped, so a listener set after
        // construction still works, and with none set a tap does nothing.
        findViewById(R.id.iv_ad_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adClosedListener != null) {
                    adClosedListener.onClose();
                }
            }
        });
    }

    public void setOnAdClosedListener(OnAdClosedListener listener) {
        this.adClosedListener = listener;
    }
}
