/*
 * isPending reads two PrefsStore values, and handle posts the stored referrer as the "referrer"
 * field, with HeaderProvider headers, through NetworkManager; the outcome goes to an
 * AttributionCallback that receives this instance. Both methods read PrefsStore.prefs directly, so
 * it must be set up before either one runs.
 */
package com.torvavel.weather;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Sends the install referrer to the attribution URL until an attribution has succeeded.
 */
public final class LaunchManager {
    public static LaunchManager instance;
    public String urlPrefKey;

    public static synchronized LaunchManager getInstance() {
        if (instance == null) {
            instance = new LaunchManager();
        }
        return instance;
    }

    /**
     * True while a referrer is stored and no attribution has succeeded.
     */
    public boolean isPending() {
        return !PrefsStore.prefs.getBoolean("ATTRIBUTION_STATUS", false)
                && !TextUtils.isEmpty(PrefsStore.prefs.getString("INSTALL_REFERRER", ""));
    }

    public void handle() {
        // The URL stored under urlPrefKey is used when present; until one is stored,
        // EncodingConfig.trackUrl is used.
        String url = PrefsStore.prefs.getString(urlPrefKey, EncodingConfig.trackUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("referrer", PrefsStore.prefs.getString("INSTALL_REFERRER", ""));
        // 2: the referrer comes from Google Play.
        NetworkManager.getInstance().postRequest(url, HeaderProvider.getHeaders(), params, null, true,
                new AttributionCallback(this, 2));
    }
}
