/*
 * Read-only view of one popup entry: a title, an icon resource id, wind and a temperature range,
 * with no setters.
 */
package com.torvavel.weather;

/**
 * What the popup shows for the current part of the day. Values are in the API's units (°F, mph).
 */
public interface PopupItem {

    CharSequence getTitle();

    int getIconRes();

    /**
     * The wind speed.
     */
    double getValues();

    /**
     * The wind direction, e.g. "SW".
     */
    String getSuffix();

    /**
     * The lowest temperature.
     */
    double getFirstPair();

    /**
     * The highest temperature.
     */
    double getSecondPair();
}
