/*
 * releaseAll gets an array plus a length, so callers can pass a partly filled array.
 */
package com.torvavel.weather;

/**
 * A pool of reusable objects.
 */
public interface Pool<T> {
    T acquire();

    boolean release(T object);

    void releaseAll(T[] objects, int length);
}
