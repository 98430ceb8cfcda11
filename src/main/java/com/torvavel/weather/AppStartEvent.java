package com.torvavel.weather;

/**
 * Posted on EventBus2 when the SDK starts.
 */
public final class AppStartEvent {
}
