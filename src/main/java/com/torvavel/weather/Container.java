/*
 * Marker interface with no methods; it only tags implementing types.
 */
package com.torvavel.weather;

public interface Container {
}
