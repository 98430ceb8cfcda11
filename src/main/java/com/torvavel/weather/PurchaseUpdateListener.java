package com.torvavel.weather;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives updated purchases, or a billing response code on error.
 */
public interface PurchaseUpdateListener {
    void onPurchasesUpdated(List<Purchase> purchases);

    void onBillingError(int responseCode);

    /**
     * A restore of earlier purchases has finished.
     */
    default void onRestoreComplete() {
    }
}
