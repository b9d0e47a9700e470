package com.fyber.h;

import android.content.Intent;

/** Stand-in for the Fyber SDK (an ad service): the offerwall request's listener. */
public interface c_2 {
    /** Offers are available: the intent opens the offerwall. */
    void a(Intent intent);

    /** The request failed. */
    void a(d_2 error);
}
