/*
 * Immutable event carrying a single place key, set once in the constructor.
 */
package com.torvavel.weather;

/**
 * Asks the main page to show the place with this key.
 */
public class WeatherPushEvent {

    public final String cityKey;

    public WeatherPushEvent(String cityKey) {
        this.cityKey = cityKey;
    }

    public String getCityKey() {
        return cityKey;
    }
}
