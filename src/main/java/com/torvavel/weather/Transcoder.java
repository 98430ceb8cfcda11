/*
 * A generic interface over two type parameters, declaring no methods.
 */
package com.torvavel.weather;

public interface Transcoder<Z, R> {
}
