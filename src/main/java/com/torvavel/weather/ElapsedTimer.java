/*
 * Measures elapsed time on the clock counted since boot. nowNanos reads that nanosecond clock, and
 * elapsedMillis subtracts an earlier reading from it and scales the difference by one millionth.
 */
package com.torvavel.weather;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public final class ElapsedTimer {
    public static final double MILLIS_MULTIPLIER = 1.0 / Math.pow(10, 6);

    public static double elapsedMillis(long startTimeNanos) {
        return (nowNanos() - startTimeNanos) * MILLIS_MULTIPLIER;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long nowNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
