/*
 * Copies Remote Config values into local settings. The constructor registers the XML defaults and
 * a one-hour minimum fetch interval. refreshAll then reads the currently active values for
 * subscriptions, free radar days and alert thresholds, starting a purchase query when
 * subscriptions are listed; it does not fetch.
 */
package com.torvavel.weather;

import com.android.billingclient.api.BillingResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.norletro.common.bean.SubBean;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

import java.util.List;

public class RemoteConfigApplier {

    public static RemoteConfigApplier instance = null;

    public RemoteConfigApplier() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.local_firebase_config);
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings);
    }

    public static RemoteConfigApplier getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigApplier.class) {
                if (instance == null) {
                    instance = new RemoteConfigApplier();
                }
            }
        }
        return instance;
    }

    public void refreshAll() {
        loadSubscriptions();
        applyFreeRadarDays();
        applyAlertThresholds();
    }

    public final void applyAlertThresholds() {
        // Each long is cast to int, so a value beyond int range wraps around rather than being
        // clamped.
        AppSettings.setLowRealTemperShowTime((int) FirebaseRemoteConfig.getInstance().getLong("Alert_BTemp"));
        AppSettings.setStrongUvShowTime((int) FirebaseRemoteConfig.getInstance().getLong("Alert_UV"));
        AppSettings.setLowVisibilityShowTime((int) FirebaseRemoteConfig.getInstance().getLong("Alert_Visib"));
    }

    public final void applyFreeRadarDays() {
        RemoteConfig.setCacheDuration(FirebaseRemoteConfig.getInstance().getLong("Radar_FreeDay"));
        // The remote day count is stored only while the saved value is 0, so the first nonzero
        // value stays in place after later remote changes.
        if (AppSettings.getRadarFreeDay() == 0) {
            AppSettings.setRadarFreeDay((int) RemoteConfig.getCacheDuration());
        }
        // Days become milliseconds: 3 stored days give 259,200,000, and the flag is set once
        // Clock.now() reaches that; a stored 0 gives a threshold of 0.
        if (Clock.now() >= ((long) AppSettings.getRadarFreeDay()) * 86400000L) {
            NorleTroApp.setSessionFlag(true);
        }
    }

    public final void loadSubscriptions() {
        String subJson = FirebaseRemoteConfig.getInstance().getString("Sub_Auto");
        List<SubBean> subBeans = JsonHelper.parseList(subJson, SubBean.class);
        // A null or empty list leaves the cache alone and skips the billing query; beans are keyed
        // by getKey, so a repeated key keeps the last bean.
        if (subBeans != null && !subBeans.isEmpty()) {
            for (SubBean bean : subBeans) {
                SkuCache.subBeans.put(bean.getKey(), bean);
                SkuCache.skuIds.add(bean.getSkuId());
            }
            BillingClientHelper.queryPurchases(SkuCache.skuIds, (result, list) -> handlePurchaseQuery(result, list), true);
        }
    }

    public static void handlePurchaseQuery(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            SkuCache.applyPurchases(list);
        }
    }
}
