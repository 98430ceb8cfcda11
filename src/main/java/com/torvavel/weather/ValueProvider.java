/*
 * Adds a no-argument getter for a typed value to a property descriptor.
 */
package com.torvavel.weather;

public interface ValueProvider<T> extends PropertyDescriptor {
    T get();
}
