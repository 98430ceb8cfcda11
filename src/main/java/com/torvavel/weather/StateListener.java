/*
 * A callback that takes one state value of type T and returns nothing.
 */
package com.torvavel.weather;

public interface StateListener<T> {
    void onChanged(T state);
}
