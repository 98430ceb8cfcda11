package com.torvavel.weather;

/** Marker interface with a single type parameter. */
public interface TypedMarker<R> {
}
