package com.facebook.accountkit;

/** Stand-in for Facebook Account Kit (a sign-in service): an answer's listener. */
public interface AccountKitCallback<T> {
    void onSuccess(T result);

    void onError(AccountKitError error);
}
