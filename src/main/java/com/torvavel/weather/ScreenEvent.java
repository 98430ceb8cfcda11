package com.torvavel.weather;

/**
 * Queued on SdkEventRecorder at start and on each unlock.
 */
public final class ScreenEvent {
}
