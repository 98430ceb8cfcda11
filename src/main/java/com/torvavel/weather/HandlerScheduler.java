/*
 * Schedules and cancels runnables on the main thread through an asynchronous Handler, whose
 * messages are not held back by the looper's synchronization barriers.
 */
package com.torvavel.weather;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

public class HandlerScheduler implements DelayedExecutor {
    public final Handler handler = HandlerCompat.createAsync(Looper.getMainLooper());

    @Override
    public void schedule(long delay, Runnable runnable) {
        // The delay is in milliseconds.
        this.handler.postDelayed(runnable, delay);
    }

    @Override
    public void cancel(Runnable runnable) {
        this.handler.removeCallbacks(runnable);
    }
}
