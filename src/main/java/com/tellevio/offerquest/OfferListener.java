package com.tellevio.offerquest;

import android.content.Context;

import com.tellevio.offerquest.network.OfferBean;

/**
 * Told when an offer's daily coins have been credited.
 */
public interface OfferListener {
    /**
     * The context comes with the call, so implementations need not keep one.
     */
    void onRewardApplied(Context context, OfferBean offer);
}
