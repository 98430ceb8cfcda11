/*
 * Gathers device, locale, app version and channel details into a Gson JsonObject when constructed,
 * and toString serialises it to JSON text. buildParams replaces the whole object rather than
 * updating it, so calling it again refreshes changing values such as the timestamp and time zone
 * offset.
 */
package com.torvavel.weather;

import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.TimeZone;

public final class DeviceInfo {


    public final Gson gson = new Gson();
    public JsonObject params;

    public DeviceInfo() {
        buildParams();
    }

    /**
     * 构建参数
     */
    public final void buildParams() {
        params = new JsonObject();
        params.addProperty("app_id", EncodingConfig.appId);
        params.addProperty("and_id", getAndroidId());
        params.addProperty("gaid", DeviceUtils.getAdvertisingId());
        params.addProperty("lan", Locale.getDefault().toString());
        params.addProperty("reso", DisplayUtils.getResolution());
        params.addProperty("bra", Build.BRAND);
        params.addProperty("mod", Build.MODEL);
        params.addProperty("s_code", Build.VERSION.RELEASE);
        params.addProperty("t_stamp", System.currentTimeMillis());
        // Offset of the default time zone from UTC in milliseconds at this moment, so daylight
        // saving is counted; it is stored as a string, e.g. "3600000" for one hour ahead.
        params.addProperty("t_zone", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis())));
        params.addProperty("u_id", DeviceUtils.getUserId());
        params.addProperty("v_code", AppVersionInfo.versionCode);
        params.addProperty("v_name", AppVersionInfo.versionName);
        // Both channel values come from the shared preferences and fall back to an empty string
        // when unset.
        params.addProperty("src_sub", PrefsStore.prefs.getString("CHANNEL_SUB", ""));
        params.addProperty("src", PrefsStore.prefs.getString("CHANNEL", ""));
    }

    /**
     * 获取android id
     */
    private String getAndroidId() {
        // Any exception from the lookup leaves this empty string as the result instead of failing
        // buildParams.
        String device_id = "";
        try {
            device_id = Settings.System.getString(AppContextHolder.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignore) {
        }
        return device_id;
    }

    @Override
    public String toString() {
        // params is public and can be set to null from outside; in that case an empty string is
        // returned instead of JSON.
        if (params == null) return "";
        return gson.toJson(params);
    }

}
