/*
 * Implementations get each event's name and bundle and answer through the callback.
 */
package com.torvavel.weather;

import android.os.Bundle;

/**
 * The app's hook for the SDK's own events (RemoteConfig.setUserInfo).
 */
public interface UserInfo {
    void onEvent(String name, Bundle params, EventCallback callback);
}
