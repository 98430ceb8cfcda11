package com.torvavel.weather;

/**
 * Posted when the settings screen commits a change. It is a DialogEvent, so the weather pages
 * that re-render on DialogEvent receive it too.
 */
public class SettingsChangedEvent extends DialogEvent {
}
