/*
 * Declares an empty interface that gives implementing types no methods.
 */
package com.torvavel.weather;

public interface Marker {
}
