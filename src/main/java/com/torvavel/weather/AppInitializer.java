/*
 * Starts a config fetch; its completion callback reapplies every remote value through
 * RemoteConfigApplier.
 */
package com.torvavel.weather;

/**
 * Runs at the splash: fetches the remote config and, once it is active, applies its values again.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init() {
        RemoteConfigManager.getInstance().fetchConfig(() -> RemoteConfigApplier.getInstance().refreshAll());
    }
}
