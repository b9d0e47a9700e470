/*
 * Endpoint interface that Retrofit turns into ApiClient's service. It is package-private, so only
 * this package can reference it.
 */
package com.brimevia.gameservice.service.network;

interface ApiService {

}
