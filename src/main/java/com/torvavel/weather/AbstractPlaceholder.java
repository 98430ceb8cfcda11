/*
 * An empty abstract class with no fields or methods.
 */
package com.torvavel.weather;

public abstract class AbstractPlaceholder {
}
