/*
 * A generic interface with one type parameter and no methods.
 */
package com.torvavel.weather;

public interface Target<T> {
}
