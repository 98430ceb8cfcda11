/*
 * Static helpers that place a rectangle of a given size inside a container according to gravity
 * flags. Every call is forwarded to the platform Gravity class together with the layout direction,
 * so start and end resolve to left or right.
 */
package com.torvavel.weather;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityCompat {
    public static void apply(int gravity, int w, int h, Rect container, Rect outRect,
                      int layoutDirection) {
        GravityImpl.apply(gravity, w, h, container, outRect, layoutDirection);
    }

    public static int resolveAbsoluteGravity(int gravity,
                                      int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }

    public static class GravityImpl {

        public static void apply(int gravity, int w, int h, Rect container, Rect outRect,
                int layoutDirection) {
            Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
        }

        /**
         * xAdj and yAdj are pixel offsets that push the placed rectangle away from the edge its
         * gravity anchors it to.
         */
        public static void apply(int gravity, int w, int h, Rect container, int xAdj, int yAdj,
                Rect outRect, int layoutDirection) {
            Gravity.apply(gravity, w, h, container, xAdj, yAdj, outRect, layoutDirection);
        }

        /**
         * Adjusts inoutObj in place so it lies within the display rect, following the
         * display-clipping flags in gravity, typically after apply has positioned it.
         */
        public static void applyDisplay(int gravity, Rect display, Rect inoutObj,
                int layoutDirection) {
            Gravity.applyDisplay(gravity, display, inoutObj, layoutDirection);
        }
    }
}
