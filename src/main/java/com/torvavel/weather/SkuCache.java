/*
 * Static holders shared across the app for subscription data: beans by key, SKU ids in insertion
 * order, SKU details by id, and the last purchase list. applyPurchases swaps in a new purchase
 * list and getSkuDetails looks details up by SKU. Nothing in this class fills the maps or the id
 * set.
 */
package com.torvavel.weather;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.norletro.common.bean.SubBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The subscriptions from Remote Config ("Sub_Auto"), their SKU details and the purchases last
 * found for them.
 */
public final class SkuCache {
    public static final Map<String, SubBean> subBeans = new ConcurrentHashMap<>();
    /**
     * LinkedHashSet keeps ids in the order they were added and drops duplicates.
     */
    public static final Set<String> skuIds = new LinkedHashSet<>();
    public static final List<Purchase> purchases = new ArrayList<>();
    public static final Map<String, SkuDetails> skuDetails = new HashMap<>();

    public static synchronized void applyPurchases(List<Purchase> list) {
        // Synchronized on the class; the list is replaced rather than merged, and a null argument
        // leaves it empty.
        purchases.clear();
        if (list != null) {
            purchases.addAll(list);
        }
    }

    /**
     * The details the billing client gave for a SKU; null until it has given them.
     */
    public static SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
