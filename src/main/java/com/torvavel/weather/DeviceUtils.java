/*
 * Keeps the device id in a static field that init fills, reusing the id stored under DEVICE_ID or
 * storing a fresh random UUID on first run. The user id is the same value. Until init runs, both
 * are empty strings.
 */
package com.torvavel.weather;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The ids the SDK reports. The device id is made once per install and kept in PrefsStore.
 */
public final class DeviceUtils {
    public static String deviceId = "";

    public static void init(Context context) {
        // PrefsStore.prefs must be ready before init is called.
        String id = PrefsStore.prefs.getString("DEVICE_ID", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            PrefsStore.setString("DEVICE_ID", id);
        }
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * No advertising-id provider (Google Play services) is on this device, so there is none.
     */
    public static String getAdvertisingId() {
        return "";
    }

    /**
     * The install's user is known by the device id.
     */
    public static String getUserId() {
        return deviceId;
    }
}
