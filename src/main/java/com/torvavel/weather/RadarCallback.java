/*
 * Three callbacks without return values; only onRadarError carries data, a message String.
 */
package com.torvavel.weather;

/**
 * What the radar web page reports: a request started, the page loaded, or an error.
 */
public interface RadarCallback {

    void onRadarRequest();

    void onRadarSuccess();

    void onRadarError(String message);
}
