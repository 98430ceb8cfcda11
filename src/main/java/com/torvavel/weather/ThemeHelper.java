/*
 * Sets an optional theme and makes the status bar transparent with content laid out beneath it;
 * the status bar height lets screens pad their own title bars.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screens draw their own title bars under a transparent status bar.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    /**
     * Lays the content out under a transparent status bar; a non-zero themeResId is set as the
     * activity's theme.
     */
    public static void applyTheme(Activity activity, int themeResId) {
        if (themeResId != 0) {
            // A theme set on an activity applies to views inflated afterwards, so this belongs
            // before setContentView.
            activity.setTheme(themeResId);
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent-status flag would keep the bar from taking the transparent colour set
            // below, which also needs the draw-backgrounds flag.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public static int getStatusBarHeight() {
        return DisplayUtils.getStatusBarHeight();
    }
}
