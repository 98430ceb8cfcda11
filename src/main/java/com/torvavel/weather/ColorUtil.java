/*
 * Resolves a color resource through ContextCompat, which also uses the context's theme where
 * supported.
 */
package com.torvavel.weather;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorUtil {

    private ColorUtil() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
