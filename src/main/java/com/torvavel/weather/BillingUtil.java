package com.torvavel.weather;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.norletro.common.bean.SubBean;

/**
 * Purchases by type: 1 monthly, 2 annual, 3 trial, 4 the locked features' offer; each type is
 * the key of a subscription in SkuCache.
 */
public final class BillingUtil {

    /**
     * False: without SKU details the billing stand-in has no purchase flow to open.
     */
    public static boolean launchPurchase(Activity activity, int type) {
        return false;
    }

    public static SkuDetails querySkuDetails(int type) {
        SubBean bean = SkuCache.subBeans.get(String.valueOf(type));
        if (bean == null) {
            return null;
        }
        return SkuCache.getSkuDetails(bean.getSkuId());
    }
}
