/*
 * Only one request is live at a time. requestLocation cancels any earlier request and stores its
 * own listener in pending, and each reply compares pending with its own listener before reporting,
 * so answers to stopped or replaced requests are dropped. pending is a plain static field, read
 * and written without locking.
 */
package com.torvavel.weather;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.norletro.common.json.LocateBean;

import java.util.List;

/**
 * Finds the city the device is in: the newest fix Android's LocationManager holds is looked up
 * through locations_cities_geo; without a fix, or when that finds no city, the city comes from
 * locations_cities_ip. The city goes to onSuccess, a failure to onFailed, and a request stopped
 * before its answer to onCanceled.
 */
public class LocationHelper {
    /**
     * The listener of the request running now, if any.
     */
    public static LocateListener pending;

    public interface LocateListener {
        void onSuccess(LocateBean city);

        void onFailed();

        void onCanceled();
    }

    public static void requestLocation(Context context, LocateListener listener) {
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
        LocateListener listener = pending;
        // pending is cleared before onCanceled is called, so a listener that starts a new request
        // from inside onCanceled keeps that new request.
        pending = null;
        if (listener != null) {
            listener.onCanceled();
        }
    }

    private static void lookUp(String url, LocateListener listener, boolean ipNext) {
        HttpClient.getInstance().get(url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                List<LocateBean> cities = CurrentWeatherHelper.decodeList(response, LocateBean.class);
                if (cities == null || cities.isEmpty()) {
                    // An empty reply is handled as a failure, so a geo lookup that finds no city
                    // still falls back to the IP lookup.
                    onFailure();
                } else if (pending == listener) {
                    // pending is cleared before onSuccess is called, so the listener can start a
                    // new request from inside it.
                    pending = null;
                    listener.onSuccess(cities.get(0));
                }
            }

            @Override
            public void onFailure() {
                if (pending != listener) {
                    return;
                }
                // For example, when the geo lookup fails, the IP URL is tried with ipNext false;
                // if that also fails, the listener gets onFailed. At most two requests run for one
                // call.
                if (ipNext) {
                    lookUp(WeatherUrls.locationsCitiesIpUrl(), listener, false);
                } else {
                    pending = null;
                    listener.onFailed();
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
                // The newest fix is chosen by its time, so a network fix 10 s old wins over a GPS
                // fix 5 min old.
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
