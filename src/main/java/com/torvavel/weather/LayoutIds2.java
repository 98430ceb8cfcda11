package com.torvavel.weather;

/**
 * A compile-time constant that callers inline; changing it needs them recompiled.
 */
public final class LayoutIds2 {
  public static final int layoutId = 2131493036;
}
