/*
 * Keeps one Application object in a static field that any code can read.
 */
package com.torvavel.weather;

import android.app.Application;

public final class AppHolder {
    public static Application application;
}
