/*
 * Six no-argument callbacks, one per offerwall event, for an implementer to react to.
 */
package com.dorvotor.wagyu.appgo.module.offerwall;

/**
 * The lifecycle of an offerwall.
 */
public interface OfferwallEventListener {
    void onOpened();

    void onClosed();

    void onOpenFailed();

    void onNotAvailable();

    void onAvailable();

    void onRequestFailed();
}
