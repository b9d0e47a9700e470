/*
 * Static offerwall settings; userId and osVersion stay null until something assigns them.
 */
package com.dorvotor.wagyu.appgo.module.offerwall;

public class OfferwallConfig {
    public static String userId;
    public static String offerWallName = "OfferWall";
    public static String osVersion;
}
