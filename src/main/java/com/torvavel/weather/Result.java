/*
 * A generic interface with no methods; T appears in no signature.
 */
package com.torvavel.weather;

public interface Result<T> {
}
