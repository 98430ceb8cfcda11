/*
 * Keeps one shared background resource for every screen, restored to the night image by init or
 * reset; getBackgroundColor maps it to a plain colour.
 */
package com.torvavel.weather;

import android.app.Application;

import com.norletro.forecast.R;

/**
 * The background drawable of the weather page shown now; screens take it as their background.
 */
public final class ThemeDrawables {

    public static final int DEFAULT_BACKGROUND = R.drawable.app_night_bg;

    /**
     * Public and static, so any assignment changes what every later reader sees.
     */
    public static int backgroundRes = DEFAULT_BACKGROUND;

    private ThemeDrawables() {
    }

    public static void init(Application application) {
        reset();
    }

    public static int getBackgroundRes() {
        return backgroundRes;
    }

    public static void reset() {
        backgroundRes = DEFAULT_BACKGROUND;
    }

    /**
     * A solid colour matching the background, for loading layers drawn over it.
     */
    public static int getBackgroundColor() {
        // Any resource other than the light image, including the default, maps to the night
        // colour.
        int colorRes = backgroundRes == R.drawable.app_light_bg ? R.color.theme_light_bg : R.color.theme_night_bg;
        return ColorUtil.getColor(BaseApplication.getInstance(), colorRes);
    }
}
