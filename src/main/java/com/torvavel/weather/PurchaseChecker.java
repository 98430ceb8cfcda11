/*
 * Refreshes the cached purchase state: check asks billing about every id in SkuCache.skuIds and
 * applies the list only when the response code is 0.
 */
package com.torvavel.weather;

import android.app.Activity;

/**
 * Checks the purchases again when a screen comes back.
 */
public final class PurchaseChecker {

    /**
     * The activity is not used; every call returns a new checker that holds no state.
     */
    public static PurchaseChecker get(Activity activity) {
        return new PurchaseChecker();
    }

    public void check() {
        BillingClientHelper.queryPurchases(SkuCache.skuIds, (result, list) -> {
            if (result.getResponseCode() == 0) {
                SkuCache.applyPurchases(list);
            }
        }, false);
    }
}
