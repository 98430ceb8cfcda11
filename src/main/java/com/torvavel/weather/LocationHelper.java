package com.torvavel.weather;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.norletro.common.json.LocateBean;

import java.util.List;

/**
 * Finds the city the device is in: the newest fix Android's LocationManager holds is looked up
 * through locations_cities_geo; without a fix, or when that finds no city, the city comes from
 * locations_cities_ip. The city goes to onSuccess, a failure to onStart, and a request stopped
 * before its answer to onCanceled.
 */
public class LocationHelper {
    /**
     * The listener of the request running now, if any.
     */
    public static ResultListener2<LocateBean> pending;

    public static void requestLocation(Context context, ResultListener2<LocateBean> listener) {
        stopLocating();
        pending = listener;
        Location fix = lastFix(context);
        if (fix == null) {
            lookUp(WeatherUrls.locationsCitiesIpUrl(), listener, false);
        } else {
            lookUp(WeatherUrls.citiesByGeoUrl(fix.getLatitude(), fix.getLongitude()), listener, true);
        }
    }

    public static void stopLocating() {
        ResultListener2<LocateBean> listener = pending;
        pending = null;
        if (listener != null) {
            listener.onCanceled();
        }
    }

    private static void lookUp(String url, ResultListener2<LocateBean> listener, boolean ipNext) {
        HttpClient.getInstance().get(url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                List<LocateBean> cities = CurrentWeatherHelper.decodeList(response, LocateBean.class);
                if (cities == null || cities.isEmpty()) {
                    onFailure();
                } else if (pending == listener) {
                    pending = null;
                    listener.onSuccess(cities.get(0));
                }
            }

            @Override
            public void onFailure() {
                if (pending != listener) {
                    return;
                }
                if (ipNext) {
                    lookUp(WeatherUrls.locationsCitiesIpUrl(), listener, false);
                } else {
                    pending = null;
                    listener.onStart();
                }
            }
        });
    }

    /**
     * The newest last-known location of the enabled providers; null without one or without the
     * location permission.
     */
    private static Location lastFix(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest;
    }
}
