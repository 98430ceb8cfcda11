/*
 * Converts dp and sp to whole pixels and reads the screen, status bar and navigation bar sizes,
 * all from the system Resources, so the values follow the default display rather than any
 * activity's configuration. Only hasNavigationBar uses an activity, comparing its display's real
 * and usable metrics.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp/sp to pixels and screen sizes, from the system display metrics.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(float dp) {
        // Rounded to the nearest pixel; at density 2.75, 10dp is 27.5 and becomes 28 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static int spToPx(float sp) {
        // sp also scales with the user's font size setting, so the same sp can give more pixels
        // than the same dp.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Keeps a fraction within [0, 1].
     */
    public static float clampFraction(float fraction) {
        // For example -0.2 gives 0, 1.3 gives 1 and 0.4 is unchanged.
        return Math.max(0f, Math.min(1f, fraction));
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static String getResolution() {
        // Width first, such as "1080x2400"; the order follows the current orientation.
        return getScreenWidth() + "x" + getScreenHeight();
    }

    public static int getNavigationBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    /**
     * True when the real display is taller than the area the activity's window gets, that is when
     * a navigation bar takes the difference.
     */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        // Either dimension counts, which also covers a bar along the side in landscape.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    private static int getSystemDimen(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        // A lookup that finds nothing yields id 0, and the size is then reported as 0 px.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
