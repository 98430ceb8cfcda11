/*
 * All billing goes through one static client. init must run first: it builds the client whose
 * purchase listener fans updates out to the registered listeners, and startConnection,
 * queryPurchases and launchBillingFlow all use that client. Subscription details fetched by
 * queryPurchases land in SkuCache, where launchBillingFlow later reads them by SKU id.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The billing wrapper over Play Billing's client: setup, purchase queries, the SKU details kept in
 * SkuCache, purchase flows, and purchase updates handed to the registered listeners.
 */
public final class BillingClientHelper {
    /**
     * Copy-on-write, so a listener added while updates are delivered doesn't disturb the loop in
     * onPurchasesUpdated.
     */
    public static final List<PurchaseUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null until init; every other method dereferences it.
     */
    public static BillingClient client;

    /**
     * A new client; listeners of an earlier one are dropped.
     */
    public static void init(Context context) {
        listeners.clear();
        client = BillingClient.newBuilder(context).setListener(BillingClientHelper::onPurchasesUpdated)
                .enablePendingPurchases().build();
    }

    public static void startConnection(BillingSetupListener listener) {
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                int code = result.getResponseCode();
                // Availability is false only for SERVICE_UNAVAILABLE; other failure codes still
                // count as available.
                listener.onBillingSetupFinished(code, code != BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE);
            }

            @Override
            public void onBillingServiceDisconnected() {
                listener.onBillingServiceDisconnected();
            }
        });
    }

    /**
     * Asks for the subscriptions bought. With fromConfig the SKU ids are new from Remote Config,
     * so their details are asked for too and kept in SkuCache.
     */
    public static void queryPurchases(Collection<String> skuIds, BillingListener listener, boolean fromConfig) {
        // Purchases are always queried; the listener gets the result and the purchase list.
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS, listener::onResult);
        if (!fromConfig) {
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(new ArrayList<>(skuIds))
                .setType(BillingClient.SkuType.SUBS).build();
        client.querySkuDetailsAsync(params, (result, detailsList) -> {
            // A failed or empty details query leaves SkuCache untouched, so entries from earlier
            // queries stay.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && detailsList != null) {
                for (SkuDetails details : detailsList) {
                    // Keyed by SKU id; a later query replaces the details kept for the same id.
                    SkuCache.skuDetails.put(details.getSku(), details);
                }
            }
        });
    }

    /**
     * True when the client opened its purchase flow for the SKU of these parameters.
     */
    public static boolean launchBillingFlow(Activity activity, SkuParams params) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(SkuCache.getSkuDetails(params.sku)).build();
        // Only OK counts as launched; the purchase outcome arrives later through
        // onPurchasesUpdated.
        return client.launchBillingFlow(activity, flowParams).getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    public static void addListener(PurchaseUpdateListener listener) {
        listeners.add(listener);
    }

    private static void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        for (PurchaseUpdateListener listener : listeners) {
            // Each listener gets the purchases on OK, otherwise the error code; the result is the
            // same for every listener.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onPurchasesUpdated(purchases);
            } else {
                listener.onBillingError(result.getResponseCode());
            }
        }
    }
}
