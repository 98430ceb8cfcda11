/*
 * Singleton facade whose overloads and aliases all reach one three-argument logEvent. That method
 * passes the name, source and params, with a null last argument, to RemoteConfig.logEvent.
 */
package com.torvavel.weather;

import android.os.Bundle;

import java.util.LinkedHashMap;

/**
 * The app's analytics facade. Every event goes into the SDK's pipeline (RemoteConfig.logEvent),
 * which stores it and uploads it to the log URL.
 */
public class Analytics {

    public static Analytics instance;

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logEvent(String name, AnalyticsSource source, LinkedHashMap<String, Object> params) {
        RemoteConfig.logEvent(name, source, params, null);
    }

    public void logEvent(String name, AnalyticsSource source) {
        // An event without params is sent with null, not with an empty map.
        logEvent(name, source, null);
    }

    /**
     * The SDK's own events, handed on by the app's event hook.
     */
    public void logEvent(String name, Bundle params) {
        LinkedHashMap<String, Object> map = null;
        // A null or empty Bundle yields a null map; otherwise every value is turned into its
        // string form, so a null value becomes the text null and numbers lose their type.
        if (params != null && !params.isEmpty()) {
            map = new LinkedHashMap<>();
            for (String key : params.keySet()) {
                map.put(key, String.valueOf(params.get(key)));
            }
        }
        // Bundle events are always tagged APP_BACKGROUND.
        logEvent(name, AnalyticsSource.APP_BACKGROUND, map);
    }

    public void logEventWithParams(String name, AnalyticsSource source, LinkedHashMap<String, Object> params) {
        logEvent(name, source, params);
    }

    public void trackEventWithParams(String name, AnalyticsSource source, LinkedHashMap<String, Object> params) {
        logEvent(name, source, params);
    }

    public void logSourceEvent(String name, AnalyticsSource source) {
        logEvent(name, source, null);
    }

    public void trackEvent(String name, AnalyticsSource source) {
        logEvent(name, source, null);
    }
}
