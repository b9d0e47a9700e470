/*
 * An empty class with no declared fields, constructors or methods.
 */
package com.brimevia.gameservice.service.game.pojo;

public class Slots {
}
