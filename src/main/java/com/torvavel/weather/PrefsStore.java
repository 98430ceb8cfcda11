/*
 * Static one-key writers; each uses apply, which returns before the value reaches disk.
 */
package com.torvavel.weather;

import android.content.SharedPreferences;

/**
 * The SDK's settings ("hope_sdk_config"), opened by RemoteConfig.initSdk.
 */
public final class PrefsStore {
    /**
     * Must be assigned before either setter runs, or edit() throws NullPointerException.
     */
    public static SharedPreferences prefs;

    public static void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
