package com.torvavel.weather;

/**
 * Posted on SdkEventRecorder when the SDK starts.
 */
public final class AppStartEvent {
}
