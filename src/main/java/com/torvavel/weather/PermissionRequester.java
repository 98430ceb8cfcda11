package com.torvavel.weather;

import android.app.Activity;

/**
 * Opens the purchase that unlocks a locked feature (StormAct).
 */
public final class PermissionRequester {

    public static boolean request(Activity activity, int type) {
        return BillingUtil.launchPurchase(activity, type);
    }
}
