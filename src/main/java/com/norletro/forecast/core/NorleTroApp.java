/*
 * Application entry point that, on process start, wires preferences, lifecycle callbacks, the
 * purchase module, remote configuration and widgets. It then records the first-install and
 * first-active analytics events once each, by checking and setting persisted AppSettings values.
 * Static fields expose the Application instance and a VIP flag that is read lazily from
 * AppSettings and cached in memory, so other screens can query it without reloading. The lifecycle
 * callbacks refresh notification settings and the session state whenever an activity is created or
 * resumed, and on creation they also attempt the one-time active-user event. Static helpers are
 * handed to RemoteConfig as its event sink and its change listener.
 */
package com.norletro.forecast.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.BaseApplication;
import com.torvavel.weather.CacheManager;
import com.torvavel.weather.DefaultUserInfo;
import com.torvavel.weather.EventCallback;
import com.torvavel.weather.InitConfig;
import com.torvavel.weather.ModuleRegistry;
import com.torvavel.weather.NotificationSettings;
import com.torvavel.weather.PreferenceUtils;
import com.torvavel.weather.PurchaseManager;
import com.torvavel.weather.RemoteConfigApplier;
import com.torvavel.weather.RemoteConfig;
import com.torvavel.weather.ReportSender;
import com.torvavel.weather.SessionTracker;
import com.torvavel.weather.ThemeDrawables;
import com.torvavel.weather.WarningManager;
import com.torvavel.weather.WeatherWidgetManager;
import com.norletro.forecast.ad.CustomAct;
import com.norletro.forecast.ui.opening.OpeningAct;

import java.util.concurrent.TimeUnit;

public class NorleTroApp extends BaseApplication {

    /**
     * Assigned as the first step after super.onCreate(), so it is null before that; the lifecycle
     * callbacks and releaseResources read it.
     */
    public static Application application;
    /**
     * cacheLoaded records whether cachedFlag has been read from AppSettings yet; sessionFlag is
     * only stored and returned here.
     */
    public static boolean sessionFlag, cacheLoaded, cachedFlag;

    /**
     * Called from onActivityCreated for every activity, so it runs many times; the persisted guard
     * in trackActiveUser limits the event to one.
     */
    public static void onFirstLaunch(NorleTroApp app) {
        app.trackActiveUser();
    }

    public static Application getApplication() {
        return application;
    }
    public static boolean isSessionFlag() { return sessionFlag; }
    /**
     * Lazy read: the first call copies AppSettings.isVip() into cachedFlag and sets cacheLoaded;
     * later calls return the cached value and do not consult AppSettings again.
     */
    public static boolean isCachedFlag() {
        if (cacheLoaded) return cachedFlag;
        cacheLoaded = true;
        return (cachedFlag = AppSettings.isVip());
    }
    /**
     * Loads the cached VIP flag, for a screen that reads it while it is being built.
     */
    public static void initCore() {
        isCachedFlag();
    }
    /**
     * Each event goes to both Analytics and ReportSender with the same name and params, and only
     * ReportSender receives the callback. RemoteConfig uses this method as its event sink.
     */
    public static void trackEvent(String name, Bundle params, EventCallback callback) {
        Analytics.getInstance().logEvent(name, params);
        ReportSender.send(name, params, callback);
    }
    public static void flushPendingTasks() {
        RemoteConfigApplier.getInstance().refreshAll();
    }

    public static void setSessionFlag(boolean sessionFlag) { NorleTroApp.sessionFlag = sessionFlag; }
    /**
     * Writes the persisted status first and then the in-memory copy, so both hold the same value;
     * cacheLoaded is left unchanged.
     */
    public static void setCachedFlag(boolean cachedFlag) {
        AppSettings.setVipStatus(cachedFlag);
        NorleTroApp.cachedFlag = cachedFlag;
    }

    public final void trackActiveUser() {
        // Persisted flag: once it is set, every later call returns without logging, including
        // calls in later launches of the app.
        if (AppSettings.isKeyNewActiveStatus()) return;
        Analytics.getInstance().logSourceEvent("NEW_USER_ACTIVE", AnalyticsSource.APP_IN);
        AppSettings.setKeyNewActiveStatus(true);
    }

    public final void trackNewInstall() {
        // A zero first-install time is the only case treated as new. onCreate stamps that time
        // right after this call, so the event fires on a single launch.
        if (AppSettings.getFirstInstallTime() != 0L) return;
        Analytics.getInstance().logSourceEvent("NEW_USER_INSTALL", AnalyticsSource.APP_BACKGROUND);
        RemoteConfig.enableTracking();
    }

    /**
     * WarningManager caches the hourly forecast before CacheManager is cleared.
     */
    public final void releaseResources() {
        WarningManager.getInstance(application).cacheHourlyForecast();
        CacheManager.getInstance(application).clear();
    }

    public final void registerLifecycleCallbacks() {
        // Only the created and resumed callbacks act; all the other callbacks are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                NotificationSettings.getInstance(NorleTroApp.getApplication()).refresh();
                SessionTracker.getInstance(NorleTroApp.getApplication()).checkSession();
                NorleTroApp.onFirstLaunch(NorleTroApp.this);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                NotificationSettings.getInstance(NorleTroApp.getApplication()).refresh();
                SessionTracker.getInstance(NorleTroApp.getApplication()).checkSession();
            }

            @Override
            public void onActivityStarted(Activity activity) {}
            @Override
            public void onActivityPaused(Activity activity) {}
            @Override
            public void onActivityStopped(Activity activity) {}
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the lifecycle callbacks and releaseResources, which both read the
        // static application.
        application = this;
        PreferenceUtils.init(this);
        // Registered early so that the first activity's creation already triggers the refresh, the
        // session check and active-user tracking.
        registerLifecycleCallbacks();
        ThemeDrawables.init(application);
        ModuleRegistry.init(this);

        // 注册并绑定模块
        PurchaseManager purchaseManager = new PurchaseManager();
        ModuleRegistry.register(purchaseManager);
        ModuleRegistry.attach(purchaseManager);

        // Runs once here; flushPendingTasks, set as RemoteConfig's listener below, repeats the
        // same refresh.
        RemoteConfigApplier.getInstance().refreshAll();

        InitConfig initConfig = new InitConfig.Builder()
                .setDebugMode(false)
                .setLogEnabled(false)
                .setAppKey("YOUR_APP_KEY")
                .setAdEnabled(false)
                .setChannel("YOUR_CHANNEL_ID")
                .setConfigUrl("config_url", "https://log.sample-app.example/config/app/")
                .setUserId("")
                .setAnalyzeUrl("analyze_url", "null")
                .setCrashReport(true)
                .setTimeout(16L, TimeUnit.SECONDS)
                .setAttributionUrl("attr_url", "https://log.sample-app.example/attr/ga_conv")
                .setAdTimesKey("Admob_times")
                .setAdShowKey("Admob_show")
                .setAdConfigKey("ad_config")
                .setLogUrl("log_url", "https://log.sample-app.example/event/app/")
                .build();

        // OpeningAct and CustomAct are handed to RemoteConfig together with the built config,
        // before the user info and the listener are attached.
        RemoteConfig.initSdk(this, initConfig, null, OpeningAct.class, CustomAct.class);
        RemoteConfig.setUserInfo(NorleTroApp::trackEvent, new DefaultUserInfo());
        RemoteConfig.setListener(NorleTroApp::flushPendingTasks);
        // Order matters: trackNewInstall tests for a zero install time, so it must run before the
        // next line stamps that time; swapping the two would stop the install event from ever
        // firing.
        trackNewInstall();
        if (AppSettings.getFirstInstallTime() == 0L) AppSettings.setFirstInstallTime();
        CacheManager.getInstance(application).refresh();
        // Runs after the CacheManager refresh, so the clear inside releaseResources comes after
        // that refresh.
        releaseResources();
        WeatherWidgetManager.getInstance(this).registerAllWidgets();
    }
}
