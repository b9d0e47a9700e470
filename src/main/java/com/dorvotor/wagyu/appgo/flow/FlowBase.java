/*
 * Declares an empty class with no members, which OfferQuestFlow extends.
 */
package com.dorvotor.wagyu.appgo.flow;

public class FlowBase {
}
