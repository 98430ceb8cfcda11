package com.torvavel.weather;

/**
 * The descriptor of a property reference.
 */
public interface PropertyDescriptor {
}
