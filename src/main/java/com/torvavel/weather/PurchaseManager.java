/*
 * Reacts to billing setup and purchase updates by caching whether the user owns a purchase,
 * notifying subscribers and widgets, and logging which plan was bought. After a setup result of 0
 * it loads existing purchases for the known SKU ids into SkuCache and registers a second listener
 * for later updates. onPurchasesUpdated logs analytics only if SkuCache already holds the
 * SkuDetails for the bought SKU.
 */
package com.torvavel.weather;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

import java.util.List;

public class PurchaseManager implements BillingSetupListener, PurchaseUpdateListener {
    @Override
    public void onBillingSetupFinished(int resultCode, boolean billingServiceAvailable) {
        if (resultCode == 0) {
            BillingClientHelper.queryPurchases(SkuCache.skuIds, (result, list) -> onPurchasesQueried(result, list), false);
            // Unlike onPurchasesUpdated below, this listener clears the cached flag when the list
            // is null or empty, and it logs no analytics.
            BillingClientHelper.addListener(new PurchaseUpdateListener() {
                @Override
                public void onPurchasesUpdated(List<Purchase> purchases) {
                    if (purchases != null && purchases.size() > 0) {
                        NorleTroApp.setCachedFlag(true);
                        EventBus.getDefault().post(new PurchaseEvent());
                        WeatherWidgetManager.getInstance(NorleTroApp.getApplication()).sendSubBroadcast();
                    } else {
                        NorleTroApp.setCachedFlag(false);
                    }
                }

                @Override
                public void onBillingError(int responseCode) {
                    // ignored
                }
            });
        } else if (!billingServiceAvailable) {
            ToastUtil.show(R.string.open_purchase_failed);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // A null or empty list changes nothing here, and the cached flag keeps its value.
        if (purchases != null && purchases.size() > 0) {
            NorleTroApp.setCachedFlag(true);
            EventBus.getDefault().post(new PurchaseEvent());
            WeatherWidgetManager.getInstance(NorleTroApp.getApplication()).sendSubBroadcast();
            // Only the first purchase and its first SKU are logged, even when several purchases
            // arrive.
            Purchase purchase = purchases.get(0);
            if (purchase == null) {
                return;
            }
            String sku = (String) purchase.getSkus().get(0);
            logPurchaseEvent(sku);
        }
    }

    @Override
    public void onBillingError(int responseCode) {
        // ignored
    }

    @Override
    public void onRestoreComplete() {
        // ignored
    }

    public static void onPurchasesQueried(BillingResult result, List list) {
        // Response code 0 is the Play Billing OK code; on any other code the cache is left as it
        // is.
        if (result.getResponseCode() == 0) {
            SkuCache.applyPurchases(list);
        }
    }

    public final void logPurchaseEvent(String sku) {
        SkuDetails details = SkuCache.getSkuDetails(sku);
        if (details == null) {
            return;
        }
        // A free trial takes precedence over the period, so a subscription with a trial logs only
        // Purchase_Trial.
        String trialPeriod = details.getFreeTrialPeriod();
        if (!TextUtils.isEmpty(trialPeriod)) {
            Analytics.getInstance().logEvent("Purchase_Trial", AnalyticsSource.APP_BACKGROUND);
        } else {
            String period = details.getSubscriptionPeriod();
            if (TextUtils.isEmpty(period)) {
                return;
            }
            // The period is an ISO 8601 duration, so "P1M" logs Purchase_Month, "P1Y" logs
            // Purchase_Year and "P1W" logs Purchase_Week. The checks run in that order, and any
            // other period logs nothing.
            if (period.contains("M")) {
                Analytics.getInstance().logEvent("Purchase_Month", AnalyticsSource.APP_BACKGROUND);
            } else if (period.contains("Y")) {
                Analytics.getInstance().logEvent("Purchase_Year", AnalyticsSource.APP_BACKGROUND);
            } else if (period.contains("W")) {
                Analytics.getInstance().logEvent("Purchase_Week", AnalyticsSource.APP_BACKGROUND);
            }
        }
    }
}
