/*
 * A generic marker interface with type T and no methods.
 */
package com.torvavel.weather;

public interface ItemHandler<T> {
}
