// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfig
// (firebase-config is not served by any registry here). Defaults come from an xml resource of
// <entry><key/><value/></entry> items; fetchAndActivate loads the JSON object "remote_config" of
// the reply from the address in setting "config_url" of the SDK's "hope_sdk_config" preferences.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {

    private static final String ACTIVE_FILE = "frc_active_config";
    private static final String SETTINGS_FILE = "frc_settings";
    private static final String LAST_FETCH = "last_fetch_time";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    private static Context context() {
        return ActivityThread.currentApplication();
    }

    private static SharedPreferences active() {
        return context().getSharedPreferences(ACTIVE_FILE, Context.MODE_PRIVATE);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = context().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName())) {
                        if (key != null) {
                            defaults.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Completes on the main looper: true once fetched values are active, false when the last
     * fetch is younger than the minimum fetch interval; fails when there is no config_url or the
     * fetch fails, and the values in force stay.
     */
    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        final SharedPreferences meta = context().getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);
        long last = meta.getLong(LAST_FETCH, 0L);
        if (last > 0 && System.currentTimeMillis() - last < settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            mainHandler.post(() -> source.setResult(false));
            return source.getTask();
        }
        final String url = context().getSharedPreferences("hope_sdk_config", Context.MODE_PRIVATE)
                .getString("config_url", "");
        Thread thread = new Thread(() -> {
            try {
                Map<String, String> values = fetch(url);
                mainHandler.post(() -> {
                    SharedPreferences.Editor editor = active().edit().clear();
                    for (Map.Entry<String, String> entry : values.entrySet()) {
                        editor.putString(entry.getKey(), entry.getValue());
                    }
                    editor.apply();
                    meta.edit().putLong(LAST_FETCH, System.currentTimeMillis()).apply();
                    source.setResult(true);
                });
            } catch (Exception e) {
                mainHandler.post(() -> source.setException(e));
            }
        }, "remote-config-fetch");
        thread.setDaemon(true);
        thread.start();
        return source.getTask();
    }

    private static Map<String, String> fetch(String url) throws Exception {
        if (TextUtils.isEmpty(url)) {
            throw new IOException("No config_url set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Config fetch failed: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            JSONObject config = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8))
                    .getJSONObject("remote_config");
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!config.isNull(key)) {
                    values.put(key, String.valueOf(config.get(key)));
                }
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    private String value(String key) {
        String value = active().getString(key, null);
        if (value == null) {
            value = defaults.get(key);
        }
        return value;
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        // In this stub an active value that does not parse as a long gives 0, where Remote Config
        // falls back to the default value.
        String value = value(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0L;
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        // In this stub any active value that is not a true word gives false, where Remote Config
        // falls back to the default when the value is neither a true nor a false word.
        return value != null && value.trim().matches("(?i)1|true|t|yes|y|on");
    }
}
