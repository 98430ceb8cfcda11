/*
 * Empty final class with no fields, methods or declared constructor.
 */
package com.torvavel.weather;

public final class Placeholder {
}
