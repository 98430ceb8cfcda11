/*
 * Connection callbacks, adapted from Play Billing's state listener by
 * BillingClientHelper.startConnection.
 */
package com.torvavel.weather;

/**
 * Told how the billing setup went: response code (0 = OK) and whether the service is there.
 */
public interface BillingSetupListener {
    void onBillingSetupFinished(int resultCode, boolean billingServiceAvailable);

    void onBillingServiceDisconnected();
}
