/*
 * Generic interface over three parameter types and a result type, with no methods.
 */
package com.torvavel.weather;

public interface TriFunction<P1, P2, P3, R> {}
