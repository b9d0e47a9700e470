package com.ironsource.mediationsdk.model;

/** Stand-in for the IronSource SDK (an ad service): an ad placement. */
public class Placement {
}
