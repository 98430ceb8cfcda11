/*
 * One public static context slot; null until something assigns it.
 */
package com.torvavel.weather;

import android.content.Context;

public final class AppContextHolder {
    public static Context context;
}
