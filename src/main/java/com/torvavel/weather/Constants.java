/*
 * Declares a final class with no members; nothing can subclass it.
 */
package com.torvavel.weather;

public final class Constants {
}
