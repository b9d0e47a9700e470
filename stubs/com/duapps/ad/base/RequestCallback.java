package com.duapps.ad.base;

/** Stand-in for the DU ad SDK (an ad service): the listener of an ad request. */
public interface RequestCallback<T> {
    void onFail(int code, String msg);

    void onSuccess(int code, T result);

    void onStart();
}
