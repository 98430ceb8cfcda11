// Stand-in for Play Billing's obfuscated com.android.billingclient.api.h, its holder of ready-made
// BillingResult values. BillingRunnable reports n after TimeoutCanceller gives up on a task, so n
// is the service-timeout result.
package com.android.billingclient.api;

public final class h {

    public static final BillingResult n = BillingResult.newBuilder()
            .setResponseCode(-3)
            .build();
}
