package com.torvavel.weather;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The billing wrapper over the billing stand-in, which answers unpaid: setup succeeds, a purchase
 * query finds no purchases and no purchase update ever comes.
 */
public final class BillingClientHelper {
    public static final List<PurchaseUpdateListener> listeners = new CopyOnWriteArrayList<>();

    public static void startConnection(BillingSetupListener listener) {
        listener.onBillingSetupFinished(0, true);
    }

    public static void queryPurchases(Collection<String> skuIds, BillingListener listener, boolean fromConfig) {
        BillingResult result = BillingResult.newBuilder().setResponseCode(0).build();
        List<Purchase> purchases = new ArrayList<>();
        listener.onResult(result, purchases);
    }

    public static void addListener(PurchaseUpdateListener listener) {
        listeners.add(listener);
    }
}
