/*
 * Base for building a Path between two points; subclasses supply the shape, and the attribute
 * constructor ignores its arguments.
 */
package com.torvavel.weather;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

public abstract class PathSource {
   public PathSource() {
   }

   public PathSource(Context context, AttributeSet attrs) {
   }

   public abstract Path getPath(float x1, float y1, float x2, float y2);
}
