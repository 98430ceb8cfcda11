/*
 * Empty generic interface; it declares no members, so any class may implement it.
 */
package com.torvavel.weather;

public interface Frame<T> {
}
