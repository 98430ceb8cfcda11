/*
 * Each method only forwards to the matching static call on BillingClientHelper. Nothing is stored
 * or checked here, so call order and failures are whatever BillingClientHelper makes them.
 */
package com.torvavel.weather;

import android.app.Application;

/**
 * Joins the app's purchase module to the billing wrapper: init makes the billing client, register
 * receives purchase updates, attach sets up billing and reports how it went.
 */
public final class ModuleRegistry {

    public static void init(Application app) {
        BillingClientHelper.init(app);
    }

    public static void register(PurchaseUpdateListener listener) {
        BillingClientHelper.addListener(listener);
    }

    public static void attach(BillingSetupListener listener) {
        BillingClientHelper.startConnection(listener);
    }
}
