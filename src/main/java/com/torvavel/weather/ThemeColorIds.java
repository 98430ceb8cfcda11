/*
 * Holds two fixed int constants and nothing else.
 */
package com.torvavel.weather;

public final class ThemeColorIds {
  public static final int themeColorPrimary = 2131099876;
  public static final int themeColorSecondary = 2131100372;
}
