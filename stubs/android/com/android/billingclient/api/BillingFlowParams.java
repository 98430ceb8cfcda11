// Stand-in for Play Billing's com.android.billingclient.api.BillingFlowParams (the billing library
// is not served by any registry here). The stand-in's purchase flow ends without a purchase
// whatever it is for, so nothing reads the SKU details set here.
package com.android.billingclient.api;

public final class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
