package com.torvavel.weather;

/**
 * A type as the reflection factory renders it.
 */
public interface ca0 {
}
