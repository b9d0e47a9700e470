package com.fyber.requesters;

import android.content.Intent;

/** Stand-in for the Fyber SDK (an ad service): the offerwall request's listener. */
public interface RequestCallback {
    /** Offers are available: the intent opens the offerwall. */
    void onAdAvailable(Intent intent);

    /** The request failed. */
    void onRequestError(RequestError error);
}
