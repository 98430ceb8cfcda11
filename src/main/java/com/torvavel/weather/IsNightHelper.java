/*
 * Decides whether it is currently night at the device's position. It uses sunrise and sunset times
 * computed from the last known location, and falls back to the wall clock when no location is
 * available. A single lazily created instance holds the application context, the LocationManager
 * and a SunCache. isNight answers from the cache while its expiry lies in the future; otherwise it
 * fetches a location, recomputes the sun times through updateSunTimes and refreshes the cache.
 */
package com.torvavel.weather;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.format.DateUtils;

import java.util.Calendar;

public class IsNightHelper {
    /**
     * Created on the first getInstance call and reused afterwards, so the context passed to later
     * calls is ignored.
     */
    public static IsNightHelper instance;
    public final Context context;
    public final LocationManager locationManager;
    public final SunCache sunCache = new SunCache();

    /**
     * Holds the last computed night flag with the epoch-millisecond time at which it goes stale.
     * The default expiryTime of 0 forces the first isNight call to recompute.
     */
    public static class SunCache {
        public boolean isNight;
        public long expiryTime;  // cache expiry timestamp
    }

    public IsNightHelper(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static IsNightHelper getInstance(Context context) {
        if (instance == null) {
            // always use the application context
            Context appContext = context.getApplicationContext();
            LocationManager locationManager = (LocationManager)
                    appContext.getSystemService(Context.LOCATION_SERVICE);
            instance = new IsNightHelper(appContext, locationManager);
        }
        return instance;
    }

    /**
     * Returns the newer fix of the providers the app may use. If only one exists it is returned,
     * and if neither exists the result is null. Because the comparison is strict, equal times
     * return the coarse network fix.
     */
    @SuppressLint("MissingPermission")
    public final Location getLastKnownLocation() {
        Location coarseLocation = null;
        Location fineLocation = null;

        // try getting network location if permission is granted
        if (PermissionChecker.check(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            coarseLocation = getLocationFromProvider(LocationManager.NETWORK_PROVIDER);
        }

        // try getting GPS location if permission is granted
        if (PermissionChecker.check(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            fineLocation = getLocationFromProvider(LocationManager.GPS_PROVIDER);
        }

        // do checks to see which location is more recent
        if (fineLocation == null || coarseLocation == null) {
            return (fineLocation != null) ? fineLocation : coarseLocation;
        }

        return fineLocation.getTime() > coarseLocation.getTime() ? fineLocation : coarseLocation;
    }

    public final Location getLocationFromProvider(String provider) {
        // A disabled provider, or any exception from the LocationManager, yields null, so callers
        // only need a null check.
        try {
            return locationManager.isProviderEnabled(provider)
                    ? locationManager.getLastKnownLocation(provider)
                    : null;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isNight() {
        SunCache cache = sunCache;
        if (isCacheValid()) {
            return cache.isNight;
        }

        Location lastLocation = getLastKnownLocation();
        if (lastLocation != null) {
            updateSunTimes(lastLocation);
            return cache.isNight;
        }

        // Without a location the clock decides and nothing is cached, so the next call tries for a
        // location again. For example, 05:59 and 22:00 count as night, while 06:00 and 21:59 count
        // as day.
        int currentHour =
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return currentHour < 6 || currentHour >= 22;
    }

    public final boolean isCacheValid() {
        SunCache cache = sunCache;
        return cache.expiryTime > System.currentTimeMillis();
    }

    public final void updateSunTimes(Location location) {
        SunCache cache = sunCache;
        long nowInMillis = System.currentTimeMillis();
        SunTimesCalculator sunTimesCalculator = SunTimesCalculator.create();
        // Each compute call refreshes the calculator's fields. Today's polarState, sunrise and
        // sunset are therefore read right after the second call, before the third call replaces
        // them.
        sunTimesCalculator.compute(nowInMillis - DateUtils.DAY_IN_MILLIS, location.getLatitude(), location.getLongitude());
        sunTimesCalculator.compute(nowInMillis, location.getLatitude(), location.getLongitude());
        boolean night = sunTimesCalculator.polarState == SunTimesCalculator.NIGHT;
        long todaySunrise = sunTimesCalculator.sunrise;
        long todaySunset = sunTimesCalculator.sunset;
        sunTimesCalculator.compute(nowInMillis + DateUtils.DAY_IN_MILLIS, location.getLatitude(), location.getLongitude());
        // Tomorrow's sunrise matters only once now is past today's sunset. For example, at 20:00
        // with sunset 18:00 and tomorrow's sunrise 06:00, the cache expires at 06:01.
        long tomorrowSunrise = sunTimesCalculator.sunrise;
        // If either event is -1, check again in 12 hours. Otherwise expire one minute after the
        // next event. Example: now 10:00, todaySunrise 06:00, todaySunset 18:00 gives expiry 18:01.
        long expiryTime = (todaySunrise == -1 || todaySunset == -1)
                ? nowInMillis + 12 * DateUtils.HOUR_IN_MILLIS
                : (nowInMillis > todaySunset
                    ? tomorrowSunrise
                    : nowInMillis > todaySunrise ? todaySunset : todaySunrise) + DateUtils.MINUTE_IN_MILLIS;
        cache.isNight = night;
        cache.expiryTime = expiryTime;
    }

}
