package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource SDK (an ad service): an error report. */
public class IronSourceError {
}
