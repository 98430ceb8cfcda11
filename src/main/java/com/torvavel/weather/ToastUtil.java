/*
 * Shows short toasts through the application instance, so callers need no activity or context of
 * their own.
 */
package com.torvavel.weather;

import android.widget.Toast;

/**
 * Short toasts shown with the application context.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(int resId) {
        Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(CharSequence text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
