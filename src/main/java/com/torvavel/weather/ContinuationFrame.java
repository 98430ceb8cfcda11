package com.torvavel.weather;

/**
 * A frame of a suspended call chain.
 */
public interface ContinuationFrame {
}
