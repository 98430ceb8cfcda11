package com.torvavel.weather;

// Resource ids kept as raw values.
public final class DimenIds {
    /**
     * Literal copies of generated resource ids. They must be kept equal to R by hand.
     */
    public static final int DIMEN_SMALL = 2131165324;
    public static final int DIMEN_LARGE = 2131165325;
}
