// Stand-in for Play Billing's com.android.billingclient.api.SkuDetailsResponseListener (the
// billing library is not served by any registry here).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList);
}
