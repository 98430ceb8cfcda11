/*
 * Callback for a subscription purchase query, getting its result and purchase list.
 */
package com.torvavel.weather;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingListener {

    void onResult(BillingResult result, List<Purchase> purchases);
}
