package com.torvavel.weather;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * SkuParams 的构建
 */
public final class SkuParamsBuilder {
    public String sku;

    /**
     * Sets the SKU.
     * @param sku The product identification.
     */
    public final SkuParamsBuilder setSku(@NonNull String sku) {
        this.sku = sku;
        return this;
    }

    /**
     * billingConfig is not used.
     */
    public SkuParamsBuilder(BillingConfig billingConfig) {
    }

    /**
     * Builds the SkuParams.
     */
    public final SkuParams build() {
        // A null or empty SKU is rejected here, at build time, not in setSku.
        if (TextUtils.isEmpty(sku)) {
            throw new IllegalArgumentException("SKU must be set.");
        }
        // Only the SKU is carried; every other field is null or 0.
        return new SkuParams(sku,null,null,0,null);
    }
}
