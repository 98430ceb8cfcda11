/*
 * Factory whose create returns an anonymous AppBridge built with two null arguments.
 */
package com.torvavel.weather;

/**
 * Makes AppBridge. No service module ships with the app, so support is reported as absent.
 */
public final class BridgeFactory {

    public static boolean isSupported() {
        return false;
    }

    public static AppBridge create() {
        return new AppBridge(null, null) {
        };
    }
}
