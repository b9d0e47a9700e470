package com.dorvotor.wagyu.appgo.module.offerwall;

import com.evsavel.giftcommon.analytics.EventTracker;

/**
 * Offerwall base that logs every lifecycle event under "OfferWallNew" with the subclass type, then
 * forwards it to listener2 when that is set.
 */
public abstract class BaseOfferwall implements OfferwallEventListener {


    /**
     * Never assigned here, so forwarding happens only if a subclass sets it.
     */
    private OfferwallEventListener listener2;

    public enum OfferwallType {
        ADXMI,Fyber,NativeX,PERSONALY,Supersonic,TrialPay,Tapjoy,Pollfish,IRONSOURCE
    }

    @Override
    public void onOpened() {
        EventTracker.logEvent("OfferWallNew",show().name(),"openOfferWall");
        if(listener2!=null)
            listener2.onOpened();
    }

    @Override
    public void onClosed() {
        EventTracker.logEvent("OfferWallNew",show().name(),"closeOfferWall");
        if(listener2!=null)
            listener2.onClosed();
    }

    @Override
    public void onOpenFailed() {
        EventTracker.logEvent("OfferWallNew",show().name(),"openOfferWallFailure");
        if(listener2!=null)
            listener2.onOpenFailed();
    }

    @Override
    public void onNotAvailable() {
        EventTracker.logEvent("OfferWallNew",show().name(),"offerWallIsNotAvailable");
        if(listener2!=null)
            listener2.onNotAvailable();
    }

    @Override
    public void onAvailable() {
        EventTracker.logEvent("OfferWallNew",show().name(), "offerWallIsAvailable");
        if(listener2!=null)
            listener2.onAvailable();
    }

    @Override
    public void onRequestFailed() {
        EventTracker.logEvent("OfferWallNew",show().name(),"requestFalieur");
        if(listener2!=null)
            listener2.onRequestFailed();
    }

    /**
     * Subclasses return their network type, which labels every logged event.
     */
    public abstract OfferwallType show();

}
