package com.torvavel.weather;

/**
 * Receives the SDK's ad events. The ad stand-ins show no ads, so nothing is reported to it.
 */
public interface AdCallback {
}
