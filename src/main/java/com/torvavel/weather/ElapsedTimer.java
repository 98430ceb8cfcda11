package com.torvavel.weather;

import android.annotation.TargetApi;
import android.os.SystemClock;

public final class ElapsedTimer {
    /**
     * A factor of 1e-6 turns nanoseconds into milliseconds: 2,500,000 ns gives 2.5.
     */
    public static final double MICROS_SCALE = 1.0 / Math.pow(10, 6);

    public static double elapsedMillis(long startTimenanos) {
        return (nowNanos() - startTimenanos) * MICROS_SCALE;
    }

    /**
     * elapsedRealtimeNanos keeps counting while the device sleeps.
     */
    @TargetApi(17)
    public static long nowNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
