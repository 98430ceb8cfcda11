/*
 * Time helpers: the current time and how long ago the first install was, both in milliseconds.
 */
package com.torvavel.weather;

/**
 * Wall-clock time in epoch milliseconds.
 */
public class Clock {

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds since the first install was stamped (AppSettings.setFirstInstallTime).
     */
    public static long elapsedMillis() {
        return now() - AppSettings.getFirstInstallTime();
    }
}
