/*
 * An empty type with no state, so an instance conveys only its class.
 */
package com.torvavel.weather;

public class SignEvent {
}
