// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (the billing library is
// not served by any registry here): a store with no listings and no purchases. Setup succeeds,
// queries find nothing, and a launched purchase flow ends on the main looper as cancelled by the
// user. Only a test's own call adds listings (addSkuDetails) or delivers a purchase
// (deliverPurchase).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private final List<SkuDetails> listings = new ArrayList<>();
    private final List<Purchase> purchases = new ArrayList<>();

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    /**
     * Reports OK at once on the calling thread; the library binds to the Play Store service and
     * reports later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    /**
     * skuType is ignored, so all delivered purchases come back; the library filters them by type.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>(purchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : listings) {
            if (params.getSkusList().contains(details.getSku())) {
                found.add(details);
            }
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    /** A test's own call: the store lists this SKU. */
    public void addSkuDetails(SkuDetails details) {
        listings.add(details);
    }

    /** A test's own call: the user has bought this; the purchase updates listener is told. */
    public void deliverPurchase(Purchase purchase) {
        purchases.add(purchase);
        listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Nothing is checked; the library's build throws without a listener or
         * enablePendingPurchases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
