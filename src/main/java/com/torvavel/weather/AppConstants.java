/*
 * Declares a final class with no members or constructors of its own.
 */
package com.torvavel.weather;

public final class AppConstants {
}
