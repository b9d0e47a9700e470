/*
 * Subclasses call these handlers from their SDK callbacks. Each records an analytics event
 * labelled with getType().name() before forwarding, so logging happens even with no listener.
 */
package com.dorvotor.wagyu.appgo.module.offerwall;

import com.evsavel.giftcommon.analytics.EventTracker;

/**
 * Offerwall base that logs every lifecycle event under "OfferWallNew" with the subclass type, then
 * forwards it to listener when that is set.
 */
public abstract class BaseOfferwall implements OfferwallEventListener {


    /**
     * Optional downstream receiver; every handler checks it for null before forwarding.
     */
    private OfferwallEventListener listener;

    /**
     * Networks a subclass can report from getType; the constant's name becomes the analytics
     * label.
     */
    public enum OfferwallType {
        ADXMI,Fyber,NativeX,PERSONALY,Supersonic,TrialPay,Tapjoy,Pollfish,IRONSOURCE
    }

    @Override
    public void onOpened() {
        EventTracker.logEvent("OfferWallNew",getType().name(),"openOfferWall");
        if(listener!=null)
            listener.onOpened();
    }

    @Override
    public void onClosed() {
        EventTracker.logEvent("OfferWallNew",getType().name(),"closeOfferWall");
        if(listener!=null)
            listener.onClosed();
    }

    @Override
    public void onOpenFailed() {
        EventTracker.logEvent("OfferWallNew",getType().name(),"openOfferWallFailure");
        if(listener!=null)
            listener.onOpenFailed();
    }

    @Override
    public void onNotAvailable() {
        EventTracker.logEvent("OfferWallNew",getType().name(),"offerWallIsNotAvailable");
        if(listener!=null)
            listener.onNotAvailable();
    }

    @Override
    public void onAvailable() {
        EventTracker.logEvent("OfferWallNew",getType().name(), "offerWallIsAvailable");
        if(listener!=null)
            listener.onAvailable();
    }

    @Override
    public void onRequestFailed() {
        EventTracker.logEvent("OfferWallNew",getType().name(),"requestFalieur");
        if(listener!=null)
            listener.onRequestFailed();
    }

    /**
     * Must return non-null, because every handler calls name() on it before forwarding.
     */
    public abstract OfferwallType getType();

}
