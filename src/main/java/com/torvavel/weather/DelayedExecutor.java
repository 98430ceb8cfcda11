/*
 * Schedules a runnable after a delay in milliseconds and cancels it by the same instance.
 */
package com.torvavel.weather;

public interface DelayedExecutor {
    void schedule(long delayMillis, Runnable runnable);

    void cancel(Runnable runnable);
}
