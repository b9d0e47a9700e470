/*
 * An empty class; it has no members and holds no state.
 */
package com.brimevia.gameservice.service.user.pojo;

public class SpecialOfferDialogConfig {
}
