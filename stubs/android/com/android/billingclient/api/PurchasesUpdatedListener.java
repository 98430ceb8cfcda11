// Stand-in for Play Billing's com.android.billingclient.api.PurchasesUpdatedListener (the billing
// library is not served by any registry here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
