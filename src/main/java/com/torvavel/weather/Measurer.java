/*
 * Declares an interface with no methods, usable only as a type.
 */
package com.torvavel.weather;

public interface Measurer {
}
