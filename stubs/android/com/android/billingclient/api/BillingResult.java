// Stand-in for Play Billing's com.android.billingclient.api.BillingResult (the billing library is
// not served by any registry here).
package com.android.billingclient.api;

/**
 * Keeps only the code; the library's result also carries a debug message.
 */
public final class BillingResult {

    private final int responseCode;

    private BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public static final class Builder {

        private int responseCode;

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode);
        }
    }
}
