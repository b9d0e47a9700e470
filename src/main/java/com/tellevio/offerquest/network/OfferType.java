/*
 * Tells how an offer was sourced; OfferBean starts every offer at NORMAL.
 */
package com.tellevio.offerquest.network;

public enum OfferType {
    DUAPP, NORMAL
}
