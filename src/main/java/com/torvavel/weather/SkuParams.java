/*
 * An immutable value object carrying one SKU request's fields: the target SKU, the SKU and
 * purchase token it replaces, a proration mode and an account id. Nothing is checked, so nulls are
 * stored as given.
 */
package com.torvavel.weather;

/**
 * The parameters of a request for one SKU.
 */
public final class SkuParams {
    public final String sku;
    public final String oldSku;
    public final String oldPurchaseToken;
    public final int prorationMode;
    public final String accountId;

    public SkuParams(String sku, String oldSku, String oldPurchaseToken, int prorationMode, String accountId) {
        this.sku = sku;
        this.oldSku = oldSku;
        this.oldPurchaseToken = oldPurchaseToken;
        this.prorationMode = prorationMode;
        this.accountId = accountId;
    }
}
