package com.torvavel.weather;

/**
 * Pangle, started by RemoteConfig.initSdk when an app id is configured.
 */
public final class PangleManager {
}
