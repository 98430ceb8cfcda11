/*
 * Holds fixed integer color resource identifiers as compile-time constants for lookup elsewhere.
 */
package com.torvavel.weather;

public final class ColorIds {
    public static final int colorAccent = 2131099747;
    public static final int colorBackground = 2131099749;
    public static final int colorPrimary = 2131099746;
    public static final int colorSecondary = 2131099748;
}
