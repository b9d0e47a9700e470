package com.tellevio.offerquest.manager.offerquest;

/**
 * Callback which is called by offerManager, when OfferQuest data is loaded
 */
public interface LoadCallback {
    /**
     * When {@link OfferManager} finished loading or failed
     */
    void onComplete();
}
