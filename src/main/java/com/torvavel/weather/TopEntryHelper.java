/*
 * Wires the radar card's root, forecast button and unlock button to one listener that logs a click
 * and opens the radar screen, then sets the unlock button's visibility.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norletro.forecast.core.NorleTroApp;
import com.norletro.forecast.ui.weather.WeatherRadarAct;

/**
 * The radar entry on a place's page; it opens the radar at the place's coordinates.
 */
public class TopEntryHelper {

    /**
     * Takes longitude before latitude; the listener still puts each under its own extra.
     */
    public static void bind(FragmentWeatherBinding binding, Activity activity, double longitude, double latitude) {
        View.OnClickListener open = v -> {
            Analytics.getInstance().logEvent("HOME_PAGE_CLICK_RADAR", AnalyticsSource.APP_IN);
            Intent intent = new Intent(activity, WeatherRadarAct.class);
            intent.putExtra("radar_lat", latitude);
            intent.putExtra("radar_lon", longitude);
            ActivityUtils.startActivity(activity, intent);
        };
        binding.radarEntry.getRoot().setOnClickListener(open);
        binding.radarEntry.moreForecastButton.setOnClickListener(open);
        binding.radarEntry.unlockButton.setOnClickListener(open);
        // Sets the starting visibility as part of binding.
        refresh(binding);
    }

    /**
     * The unlock button shows only to users who have not paid.
     */
    public static void refresh(FragmentWeatherBinding binding) {
        // Hidden when isCachedFlag returns true, shown otherwise; calling it again re-reads the
        // flag.
        binding.radarEntry.unlockButton.setVisibility(NorleTroApp.isCachedFlag() ? View.GONE : View.VISIBLE);
    }
}
