/*
 * Holds one constant that combines PendingIntent flags.
 */
package com.torvavel.weather;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Flags for the widgets' click intents: the intent is replaced on each update and, as Android 12
 * requires, immutable.
 */
public class PendingIntentFlags {
    /**
     * FLAG_IMMUTABLE exists only from API 23 (M), so below that it is left out and only
     * FLAG_UPDATE_CURRENT applies.
     */
    public static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT
            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
}
