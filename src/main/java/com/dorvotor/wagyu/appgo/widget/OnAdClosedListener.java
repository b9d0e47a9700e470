/*
 * Callback that NativeAdView calls when its close view is tapped.
 */
package com.dorvotor.wagyu.appgo.widget;

public interface OnAdClosedListener {

    void onClose();

}
