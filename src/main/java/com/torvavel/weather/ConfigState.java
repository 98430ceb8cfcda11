/*
 * Lazily created shared settings: test mode, preloading and a timeout in milliseconds, at false
 * and 0 until set.
 */
package com.torvavel.weather;

public final class ConfigState {
    public static ConfigState instance;
    public boolean testMode;
    public boolean preload;
    public long timeoutMillis;

    public static synchronized ConfigState getInstance() {
        if (instance == null) {
            instance = new ConfigState();
        }
        return instance;
    }
}
