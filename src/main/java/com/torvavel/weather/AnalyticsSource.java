/*
 * Three origins; Bundle-based SDK events are always tagged APP_BACKGROUND.
 */
package com.torvavel.weather;

/**
 * Where an analytics event comes from.
 */
public enum AnalyticsSource {
    APP_IN, APP_OUT, APP_BACKGROUND
}
