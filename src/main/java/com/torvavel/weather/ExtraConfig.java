/*
 * Holds one process-wide static string, which is null until some code assigns it.
 */
package com.torvavel.weather;

public final class ExtraConfig {
    public static String extra;
}
