/*
 * Holds five fixed integer layout resource identifiers as compile-time constants for use by other
 * classes.
 */
package com.torvavel.weather;

public final class LayoutIds {
    public static final int layoutDialog = 2131493009;
    public static final int layoutFooter = 2131493007;
    public static final int layoutHeader = 2131493006;
    public static final int layoutItem = 2131493008;
    public static final int layoutId = 2131493036;
}
