/*
 * Keeps one count per class in a single static map guarded by the class lock. isRunning is true
 * while at least one counted instance has not been destroyed.
 */
package com.torvavel.weather;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the live instances of each activity class, between onCreate and onDestroy.
 */
public final class LifecycleLogger {

    private static final Map<Class<?>, Integer> LIVE = new HashMap<>();

    private LifecycleLogger() {
    }

    public static synchronized void logCreate(Class<?> activityClass) {
        Integer count = LIVE.get(activityClass);
        LIVE.put(activityClass, count == null ? 1 : count + 1);
    }

    public static synchronized void logDestroy(Class<?> activityClass) {
        Integer count = LIVE.get(activityClass);
        // A count of 1, or a destroy with no recorded create, removes the key, so no count ever
        // reaches zero or below; for example, 2 creates and then 3 destroys leave the key absent.
        if (count == null || count <= 1) {
            LIVE.remove(activityClass);
        } else {
            LIVE.put(activityClass, count - 1);
        }
    }

    public static synchronized boolean isRunning(Class<?> activityClass) {
        return LIVE.containsKey(activityClass);
    }
}
