// Stand-in for Play Billing's com.android.billingclient.api.PurchasesResponseListener (the billing
// library is not served by any registry here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
