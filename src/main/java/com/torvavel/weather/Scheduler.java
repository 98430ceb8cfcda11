/*
 * Posts runnables to the main looper through one static handler.
 */
package com.torvavel.weather;

import android.os.Handler;
import android.os.Looper;

/**
 * Delayed tasks on the main thread, all through one handler so they can be dropped together.
 */
public final class Scheduler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Scheduler() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    /**
     * Drops every task still waiting.
     */
    public static void cancelPending() {
        // A null token removes every callback and message of this handler only; work posted to the
        // main thread through other handlers is untouched.
        HANDLER.removeCallbacksAndMessages(null);
    }
}
