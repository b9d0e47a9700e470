/*
 * Supplies the advertising id that UserService.signIn copies into the sign-in request at call
 * time.
 */
package com.brimevia.gameservice.service.user;

public interface AdvertiseIdProvider {
    String getAdvertiseId();
}
