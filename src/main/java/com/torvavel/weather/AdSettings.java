/*
 * Singleton holding the SDK switch and the reload interval. requestConfig fetches the config URL
 * and copies enabled and refresh_interval from the reply's data object. While autoRefresh is set,
 * it then schedules the next GET on the shared timer, so each reply or failure arms the following
 * reload. config must be set before the first request.
 */
package com.torvavel.weather;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TimerTask;

/**
 * The SDK config from the config URL: whether the SDK is enabled, and how often to reload it.
 */
public final class AdSettings {
    public static AdSettings instance;
    public boolean enabled;
    public InitConfig config;
    public boolean autoRefresh;
    public long refreshSeconds = 3600;

    public static synchronized AdSettings getInstance() {
        if (instance == null) {
            instance = new AdSettings();
        }
        return instance;
    }

    /**
     * Loads the config with POST, or with GET when post is false; listener, when given, is told
     * once a reply has been applied.
     */
    public void requestConfig(boolean post, boolean encryptBody, EventListener listener) {
        // A URL saved under the config's key wins over the built-in one.
        String url = PrefsStore.prefs.getString(config.configUrlKey, config.configUrl);
        ResponseListener callback = new ResponseListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject data = new JSONObject(json).optJSONObject("data");
                    if (data != null) {
                        // optBoolean and optLong keep the current value when a key is missing, so
                        // a partial reply changes only what it names.
                        enabled = data.optBoolean("enabled", enabled);
                        refreshSeconds = data.optLong("refresh_interval", refreshSeconds);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A reply that is not JSON is only logged; the reload is still scheduled and the
                // listener is still told.
                scheduleRefresh();
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onFailure() {
                scheduleRefresh();
            }
        };
        NetworkManager network = NetworkManager.getInstance();
        if (post) {
            network.postRequest(url, HeaderProvider.getHeaders(), null, null, encryptBody, callback);
        } else {
            network.execute(network.buildGetRequest(url, HeaderProvider.getHeaders()), callback);
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    private void scheduleRefresh() {
        if (!autoRefresh) {
            return;
        }
        // The delay is in milliseconds: the default 3600 seconds gives 3,600,000 ms, one hour; the
        // timed reload uses GET, no encryption and no listener.
        ScheduledTaskPool.getInstance().timer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestConfig(false, false, null);
            }
        }, refreshSeconds * 1000L);
    }
}
