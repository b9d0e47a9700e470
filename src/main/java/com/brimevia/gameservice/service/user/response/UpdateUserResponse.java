/*
 * Adds nothing, so an update response parses exactly like ConfigResponse.
 */
package com.brimevia.gameservice.service.user.response;

public class UpdateUserResponse extends ConfigResponse {
}
