package com.torvavel.weather;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norletro.common.bean.HoroscopeConfigBean;

import java.util.List;

/**
 * Getters over Firebase Remote Config keys, which must match the server keys exactly, case
 * included. Absent keys yield Firebase's static defaults: 0, false or an empty string.
 */
public class RemoteConfig {
    /**
     * Held locally, not read from Remote Config. It is 3 until setCacheDuration changes it.
     */
    public static long cacheDuration = 3;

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

    public static boolean isFortuneAppear() {
        // The sign name is upper-cased before the lookup, so signs in the config must be upper
        // case to match.
        String json = FirebaseRemoteConfig.getInstance().getString("Fortune_apear");
        String signName = AppForeground.getSignName().toUpperCase();
        HoroscopeConfigBean bean = JsonHelper.fromJson(json, HoroscopeConfigBean.class);
        // A null bean, for example from missing or unparsable JSON, hides the feature.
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

    public static void setCacheDuration(long cacheDuration) {
        RemoteConfig.cacheDuration = cacheDuration;
    }
}
