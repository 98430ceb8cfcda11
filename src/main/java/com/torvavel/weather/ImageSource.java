/*
 * Gives decode code a ready bitmap through a single getter.
 */
package com.torvavel.weather;

import android.graphics.Bitmap;

/**
 * A decode source that already holds its bitmap.
 */
public interface ImageSource {
    Bitmap getBitmap();
}
