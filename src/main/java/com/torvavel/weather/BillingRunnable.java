/*
 * Wraps a billing listener so that a thread or handler can later call onResult with h.n and a null
 * second argument.
 */
package com.torvavel.weather;

import com.android.billingclient.api.h;

public final class BillingRunnable implements Runnable {
    public final BillingListener listener;

    public BillingRunnable(BillingListener billingListener) {
        this.listener = billingListener;
    }

    @Override
    public final void run() {
        this.listener.onResult(h.n, null);
    }
}
