/*
 * An empty class with neither fields nor methods of its own.
 */
package com.torvavel.weather;

public class Variable {
}
