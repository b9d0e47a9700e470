/*
 * Callback that RequestErrorDialog runs when its positive button is pressed.
 */
package com.dorvotor.wagyu.appgo.widget;

public interface OnRetryListener {
    /**
     * 点击重试时如何处理
     */
    void onRetry();
}
