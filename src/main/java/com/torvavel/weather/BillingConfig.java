package com.torvavel.weather;

/**
 * Billing settings handed to builders; SkuParamsBuilder reads none.
 */
public final class BillingConfig {
}
