package com.torvavel.weather;

/**
 * A service module AppBridge may hold.
 */
public interface PrimaryServiceHandle {
}
