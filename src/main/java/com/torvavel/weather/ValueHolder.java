/*
 * Generic contract for an object that supplies a value of type T.
 */
package com.torvavel.weather;

public interface ValueHolder<T> {
    T getValue();
}
