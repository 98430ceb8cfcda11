package com.torvavel.weather;

/**
 * Queued on EventBus2 at start and on each unlock.
 */
public final class ScreenEvent {
}
