package com.torvavel.weather;

/**
 * IronSource, started by RemoteConfig.initSdk when an app key is configured.
 */
public final class IronSourceManager {
}
