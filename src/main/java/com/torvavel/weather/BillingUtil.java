/*
 * Turns a purchase type into a purchase flow: the type's SubBean in SkuCache gives a SKU id, the
 * details cached for it give the SKU, and BillingClientHelper launches the flow.
 */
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
     * Opens the billing client's purchase flow for the type's SKU; false when there are no SKU
     * details for it or the client refuses the flow.
     */
    public static boolean launchPurchase(Activity activity, int type) {
        SkuDetails details = querySkuDetails(type);
        if (details == null) {
            return false;
        }
        // The parameters carry only the SKU; the details are looked up again from SkuCache when
        // the flow launches.
        SkuParams params = new SkuParamsBuilder(new BillingConfig()).setSku(details.getSku()).build();
        return BillingClientHelper.launchBillingFlow(activity, params);
    }

    public static SkuDetails querySkuDetails(int type) {
        // Types are stored under string keys, so type 1 looks up "1".
        SubBean bean = SkuCache.subBeans.get(String.valueOf(type));
        if (bean == null) {
            return null;
        }
        return SkuCache.getSkuDetails(bean.getSkuId());
    }
}
