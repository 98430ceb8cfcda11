package com.torvavel.weather;

import android.app.Application;

/**
 * Joins the app's purchase module to the billing wrapper: register receives purchase updates,
 * attach sets up billing and reports how it went.
 */
public final class ModuleRegistry {

    /**
     * The billing stand-in keeps no context, so there is nothing to set up before attach.
     */
    public static void init(Application app) {
    }

    public static void register(PurchaseUpdateListener listener) {
        BillingClientHelper.addListener(listener);
    }

    public static void attach(BillingSetupListener listener) {
        BillingClientHelper.startConnection(listener);
    }
}
