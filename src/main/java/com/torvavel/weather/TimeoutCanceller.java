/*
 * Runnable run against a pending Future. When run, it cancels the future with interruption if it
 * has not finished, then invokes an optional callback.
 */
package com.torvavel.weather;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

public final class TimeoutCanceller implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    public TimeoutCanceller(Future future, Runnable runnable) {
        this.future = future;
        this.onTimeout = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Future future = this.future;
        Runnable runnable = this.onTimeout;
        // A finished or already cancelled future is left alone, and the callback does not run.
        if (future.isDone() || future.isCancelled()) {
            return;
        }
        future.cancel(true);
        zzb.zzn("BillingClient", "Async task is taking too long, cancel it!");
        if (runnable != null) {
            runnable.run();
        }
    }
}
