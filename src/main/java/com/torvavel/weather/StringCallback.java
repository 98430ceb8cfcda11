/*
 * Both bodies are empty, so results in a form that isn't overridden are dropped.
 */
package com.torvavel.weather;

/**
 * Receives a formatted value twice: once as the full text ("12°C") and once as number and unit
 * ("12", "°C"). Override the form you need.
 */
public class StringCallback {

    public void onResult(String text) {
    }

    public void onResult(String value, String unit) {
    }
}
