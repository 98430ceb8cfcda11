/*
 * Bootstraps an app-wide SDK and exposes static accessors for it. initSdk copies InitConfig into
 * static holders, opens a private preferences file, records package version info, starts a
 * background worker and timer, initializes the ad networks, requests config, and registers a
 * broadcast receiver and activity callbacks. The forwarding methods hand their work to the
 * singletons that initSdk configured, and getPrefString and sendRequest read the preferences
 * initSdk opens, so they depend on it having run. The remaining getters read typed values from
 * FirebaseRemoteConfig by fixed key on every call.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norletro.common.bean.HoroscopeConfigBean;
import java.util.List;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class RemoteConfig {
    
    /**
     * Reads the flag already held by the AdSettings singleton; nothing is fetched here.
     */
    public static boolean isConfigEnabled() {
        return AdSettings.getInstance().enabled;
    }
    
    /**
     * Reads the preferences file that initSdk assigns to PrefsStore.prefs.
     */
    public static String getPrefString(String key, String defaultValue) {
        return PrefsStore.prefs.getString(key, defaultValue);
    }

    public static String getDeviceId() {
        return DeviceUtils.getDeviceId();
    }

    public static void initSdk(Application application, InitConfig config, AdCallback adCallback, Class<? extends ActivityTarget> launchActivity, Class<? extends AdComponent> adComponentClass) {
        // Stores the application and opens the private "hope_sdk_config" preferences that
        // getPrefString and sendRequest later read.
        AppContextHolder.context = application;
        PrefsStore.prefs = application.getApplicationContext().getSharedPreferences("hope_sdk_config", Context.MODE_PRIVATE);
        
        SdkSettings settings = SdkSettings.Holder.INSTANCE;
        settings.token = config.token;
        // The signature is derived from the token, so the token has to be assigned on the line
        // above first.
        settings.setSignature(EventDispatcher.getInstance().createSignature(settings.token));
        
        // These static fields carry the InitConfig values to other code; sendRequest reads
        // urlPrefKey and defaultUrl from here.
        EncodingConfig.appId = config.appId;
        EncodingConfig.appKey = config.appKey;
        EncodingConfig.channel = config.channel;
        EncodingConfig.appSecret = config.appSecret;
        EncodingConfig.productId = config.productId;
        EncodingConfig.trackUrl = config.trackUrl;
        EncodingConfig.urlPrefKey = config.urlPrefKey;
        EncodingConfig.defaultUrl = config.defaultUrl;
        EncodingConfig.configKey = config.configKey;
        EncodingConfig.configVersion = config.configVersion;
        
        DeviceUtils.init(application);
        
        // The version comes from the app's own PackageInfo, and versionCode is kept as a string;
        // if the lookup fails, the trace is printed and initialization carries on.
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            AppVersionInfo.versionName = packageInfo.versionName;
            AppVersionInfo.versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        SdkInitializer.init(application);
        
        LaunchManager launchManager = LaunchManager.getInstance();
        launchManager.urlPrefKey = config.trackUrlKey;
        // LaunchManager gets its preference key first, and pending launch work is handled only
        // when it reports some.
        if (launchManager.isPending()) {
            launchManager.handle();
        }
        
        EventTracker.application = application;
        CollectionDatabase.getInstance(application).getDatabase();
        
        TaskManager taskManager = TaskManager.getInstance();
        InitTask initTask = taskManager.worker;
        // The worker is marked running before it goes to the executor, so the flag is already set
        // when it starts.
        initTask.running = true;
        taskManager.executor.execute(initTask);
        
        SdkEventRecorder.getInstance().post(new AppStartEvent());
        
        SdkContext.adComponentClass = adComponentClass;
        SdkContext.application = application;
        
        AdManager adManager = AdManager.getInstance();
        AdmobManager admobManager = adManager.admobManager;
        admobManager.getClass();
        // Uses SdkContext.application, which is assigned a few lines above.
        MobileAds.initialize(SdkContext.application);
        
        PangleManager pangleManager = adManager.pangleManager;
        pangleManager.getClass();
        String appId = config.pangleAppId;
        // Pangle starts only when pangleAppId is non-empty. Test mode swaps in a fixed test id
        // only in that case, so an empty id skips Pangle even in test mode.
        if (!TextUtils.isEmpty(appId)) {
            if (config.testMode) {
                appId = "PANGLE_TEST_APP_ID";
            }
            PAGConfig pagConfig = new PAGConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .supportMultiProcess(false)
                .build();
            PAGSdk.init(SdkContext.application, pagConfig, new PagInitCallback());
        }
        
        adManager.baiduManager.init(config);
        
        IronSourceManager ironSourceManager = adManager.ironSourceManager;
        ironSourceManager.getClass();
        String apiKey = config.ironSourceAppKey;
        // IronSource starts only with a non-empty key and is passed an empty AD_UNIT array.
        if (!TextUtils.isEmpty(apiKey)) {
            IronSource.init(SdkContext.application, apiKey, new IronSource.AD_UNIT[0]);
        }
        
        ConfigState configState = ConfigState.getInstance();
        configState.testMode = config.testMode;
        configState.preload = config.preload;
        configState.timeoutMillis = config.timeoutMillis;
        
        ExtraConfig.extra = config.extra;
        AppHolder.application = application;
        
        EventDispatcher.getInstance().init(null);
        
        // The config is attached before the request is issued; auto refresh is switched on
        // afterwards.
        AdSettings adSettings = AdSettings.getInstance();
        adSettings.config = config;
        adSettings.requestConfig(true, false, null);
        adSettings.setAutoRefresh(true);
        
        // Listens for USER_PRESENT, which the system sends when the user unlocks the device;
        // registering on the application ties the receiver to the process.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        application.registerReceiver(new UserPresentReceiver(), intentFilter);
        
        SdkEventRecorder.getInstance().enqueue(new ScreenEvent());
        
        // The periodic task and lifecycle callbacks are set up last, after every holder above has
        // its values.
        scheduleTask();
        registerActivityCallbacks(application, launchActivity);
    }

    /**
     * Each call registers a new listener, so calling twice gives two listeners.
     */
    public static void registerActivityCallbacks(Application application, Class<? extends Activity> activityClass) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(activityClass));
    }

    public static void scheduleTask() {
        ScheduledTaskPool taskPool = ScheduledTaskPool.getInstance();
        // A zero delay makes the first run happen at once; later runs follow every periodMillis.
        taskPool.timer.schedule(new PeriodicTask(), 0, taskPool.periodMillis);
    }

    /**
     * Both maps are nested under the fixed keys event_params and event_params_expand before they
     * are handed to EventTracker.
     */
    public static void logEvent(String eventName, AnalyticsSource source, LinkedHashMap<String, Object> params, LinkedHashMap<String, Object> extraParams) {
        ParamMap<String, Object> paramMap = new ParamMap<>();
        paramMap.put("event_params", params);
        paramMap.put("event_params_expand", extraParams);
        EventTracker.track(eventName, source, paramMap);
    }

    public static void trackEvent(String event, String source, String data) {
        EventReporter.getInstance().report(event, source, data, null);
    }

    public static void setListener(EventListener listener) {
        EventDispatcher.getInstance().listener = listener;
    }

    /**
     * Both values sit on one holder, so a later call replaces both together.
     */
    public static void setUserInfo(UserInfo userInfo, UserCallback callback) {
        UserInfoHolder holder = UserInfoHolder.Holder.INSTANCE;
        holder.userInfo = userInfo;
        holder.callback = callback;
    }

    public static void enableTracking() {
        EventReporter.getInstance().setEnabled(true);
    }

    public static void sendRequest(HashMap<String, String> params) {
        String key = EncodingConfig.urlPrefKey;
        String defaultUrl = EncodingConfig.defaultUrl;
        // The URL saved under urlPrefKey wins; when nothing is stored under that key, defaultUrl
        // from InitConfig is used instead.
        String url = PrefsStore.prefs.getString(key, defaultUrl);
        
        HashMap<String, String> headers = HeaderProvider.getHeaders();
        
        NetworkManager.getInstance().postRequest(url, headers, params, null, true, null);
    }

    /**
     * Local value, not read from Remote Config; it starts at 3 and changes only through
     * setCacheDuration.
     */
    public static long cacheDuration = 3;

    /**
     * Each Remote Config getter reads the activated value on every call. Keys must match exactly,
     * including case, as in "Tips_times" and "Tips_Guard_Time". A key with no value gives
     * Firebase's static default: 0, an empty string or false.
     */
    public static long getTipsTimes() {
        return FirebaseRemoteConfig.getInstance().getLong("Tips_times");
    }

    public static long getIntSubGuide() {
        return FirebaseRemoteConfig.getInstance().getLong("Int_subguide");
    }

    public static String getH5Config() {
        return FirebaseRemoteConfig.getInstance().getString("h5_config");
    }

    public static long getNotifyStyle() {
        return FirebaseRemoteConfig.getInstance().getLong("notify_style");
    }

    /**
     * Returns the local field, not a Remote Config value.
     */
    public static long getCacheDuration() {
        return cacheDuration;
    }

    public static String getRadarJsNew() {
        return FirebaseRemoteConfig.getInstance().getString("radar_js_new");
    }

    public static String getRadarUrl() {
        return FirebaseRemoteConfig.getInstance().getString("radar_url");
    }

    public static long getSetBack() {
        return FirebaseRemoteConfig.getInstance().getLong("Set_Back");
    }

    public static long getStormSubType() {
        return FirebaseRemoteConfig.getInstance().getLong("StormSub_type");
    }

    public static long getSwitchNumber() {
        return FirebaseRemoteConfig.getInstance().getLong("switch_number");
    }

    public static long getTipsGuardTime() {
        return FirebaseRemoteConfig.getInstance().getLong("Tips_Guard_Time");
    }

    public static long getRequestsWeak() {
        return FirebaseRemoteConfig.getInstance().getLong("Requests_weak");
    }

    public static long getRequestsWeakType() {
        return FirebaseRemoteConfig.getInstance().getLong("Requests_weakType");
    }

    public static boolean isNotifyAllClick() {
        return FirebaseRemoteConfig.getInstance().getBoolean("notify_all_click");
    }

    /**
     * True only when the JSON parses, type is 1, and signs is non-empty and contains the current
     * sign name in upper case. For example, type 1 with signs ["ARIES"] and sign name "aries"
     * gives true. Type 2 gives false. Unparsable JSON gives a null bean and therefore false. The
     * list side is compared as stored, so a lower-case "aries" in the list never matches.
     */
    public static boolean isFortuneAppear() {
        String json = FirebaseRemoteConfig.getInstance().getString("Fortune_apear");
        String signName = AppForeground.getSignName().toUpperCase();
        HoroscopeConfigBean bean = JsonHelper.fromJson(json, HoroscopeConfigBean.class);
        if (bean == null) {
            return false;
        }
        int type = bean.getType();
        List<String> signs = bean.getSigns();
        return signs != null && !signs.isEmpty() && type == 1 && signs.contains(signName);
    }

    public static boolean isNativeAppear() {
        return FirebaseRemoteConfig.getInstance().getBoolean("NativeApear_type");
    }

    public static boolean isMainNaShow() {
        return FirebaseRemoteConfig.getInstance().getBoolean("MainNa_Show");
    }

    public static boolean isRadarGuide() {
        return FirebaseRemoteConfig.getInstance().getBoolean("Radar_guide");
    }

    public static boolean isRadarStatus() {
        return FirebaseRemoteConfig.getInstance().getBoolean("radar_status");
    }

    public static boolean isStormGuide() {
        return FirebaseRemoteConfig.getInstance().getBoolean("Storm_guide");
    }

    /**
     * The new value is returned by getCacheDuration from then on.
     */
    public static void setCacheDuration(long cacheDuration) {
        RemoteConfig.cacheDuration = cacheDuration;
    }
}
