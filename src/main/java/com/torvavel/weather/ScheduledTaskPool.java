/*
 * Holds one shared daemon Timer, which does not keep the process from exiting, and a period of
 * 1,800,000 ms, thirty minutes.
 */
package com.torvavel.weather;

import java.util.Timer;

/**
 * The SDK's timer for its periodic work.
 */
public final class ScheduledTaskPool {
    public static ScheduledTaskPool instance;
    public final Timer timer = new Timer("sdk-timer", true);
    public final long periodMillis = 30 * 60 * 1000L;

    public static synchronized ScheduledTaskPool getInstance() {
        if (instance == null) {
            instance = new ScheduledTaskPool();
        }
        return instance;
    }
}
