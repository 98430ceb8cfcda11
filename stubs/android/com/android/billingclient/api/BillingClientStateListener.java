// Stand-in for Play Billing's com.android.billingclient.api.BillingClientStateListener (the billing
// library is not served by any registry here).
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
