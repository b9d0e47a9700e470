package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource SDK (an ad service): the log tags. */
public class IronSourceLogger {
    /**
     * This stub defines only two of IronSource's log tags.
     */
    public enum IronSourceTag { API, CALLBACK }
}
