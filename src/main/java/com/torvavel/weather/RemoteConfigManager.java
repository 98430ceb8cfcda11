/*
 * Lazily created singleton around Firebase Remote Config. getRemoteString reads one key and falls
 * back to the empty string on any throwable. fetchConfig fetches and activates the values;
 * onFetchComplete then copies the SdkSettings switch and notifies both the given callback and the
 * listener held by EventDispatcher. When the fetch task fails, neither is notified.
 */
package com.torvavel.weather;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigManager {

    public static RemoteConfigManager instance;


    public RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    public final String getRemoteString(String key) {
        String result = "";
        try {
            // Remote Config returns the empty string for a key it has no value for, so that
            // matches the fallback.
            result = FirebaseRemoteConfig.getInstance().getString(key);
        } catch (Throwable e) {
        }
        return result;
    }

    public final void fetchConfig(EventListener callback) {
        try {
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> {
                onFetchComplete(callback, task);
            });
        } catch (Throwable e) {
            // If getting the Remote Config instance or starting the fetch throws, the error is
            // only printed and no callback runs.
            e.printStackTrace();
        }
    }

    public final void onFetchComplete(EventListener callback, Task<Boolean> task) {
        if (task.isSuccessful()) {
            SdkSettings setting = SdkSettings.Holder.INSTANCE;
            // Read through getRemoteString, so a missing key or a read failure yields the empty
            // string, which then replaces any different stored value.
            String value = RemoteConfigManager.getInstance().getRemoteString(setting.getKey());
            // 开关值有变化时才更新
            if (!setting.getValue().equals(value)) {
                setting.setValue(value);
            }
            // The caller's callback may be null; the dispatcher's listener is notified either way
            // when one is set.
            if (callback != null) {
                callback.onComplete();
            }
            EventListener listener = EventDispatcher.getInstance().listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
