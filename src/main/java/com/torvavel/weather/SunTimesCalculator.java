/*
 * Turns a time and position into the sun's transit and the hour angle at which its centre crosses
 * the rise-and-set altitude, then adds and subtracts that half day around the transit; all day
 * counts are measured from J2000_MILLIS.
 */
package com.torvavel.weather;

import android.text.format.DateUtils;

/**
 * Sunrise and sunset by the sunrise equation, for the solar day nearest the given time. After
 * compute(), sunset and sunrise hold those times (epoch millis), both -1 when the sun stays up or
 * down all day; polarState is NIGHT or DAY at the given time.
 */
public final class SunTimesCalculator {
    public static final int DAY = 0;
    public static final int NIGHT = 1;

    /** 2000-01-01 12:00 UTC. */
    private static final long J2000_MILLIS = 946728000000L;
    /** Sun's centre this far below the horizon at rise and set (refraction plus half the disc). */
    private static final double SUN_ALTITUDE = Math.toRadians(-0.833);
    private static final double OBLIQUITY = Math.toRadians(23.4397);

    public long sunset;
    public long sunrise;
    public int polarState;

    public static SunTimesCalculator create() {
        return new SunTimesCalculator();
    }

    public void compute(long time, double latitude, double longitude) {
        // Fractional days; times before J2000_MILLIS give negative values.
        double days = (double) (time - J2000_MILLIS) / DateUtils.DAY_IN_MILLIS;
        // Mean solar noon at this longitude nearest the given time.
        double meanNoon = Math.round(days + longitude / 360) - longitude / 360;
        double anomaly = Math.toRadians((357.5291 + 0.98560028 * meanNoon) % 360);
        double center = 1.9148 * Math.sin(anomaly) + 0.02 * Math.sin(2 * anomaly)
                + 0.0003 * Math.sin(3 * anomaly);
        double eclipticLongitude = Math.toRadians(Math.toDegrees(anomaly) + center + 180 + 102.9372);
        // Solar transit in days: the mean noon corrected by the equation of time terms.
        double transit = meanNoon + 0.0053 * Math.sin(anomaly) - 0.0069 * Math.sin(2 * eclipticLongitude);
        double declination = Math.asin(Math.sin(eclipticLongitude) * Math.sin(OBLIQUITY));
        double lat = Math.toRadians(latitude);
        // Divided by cos(lat), which nears zero at the poles and pushes the value past ±1.
        double cosHourAngle = (Math.sin(SUN_ALTITUDE) - Math.sin(lat) * Math.sin(declination))
                / (Math.cos(lat) * Math.cos(declination));
        // At or above 1 the sun never climbs to SUN_ALTITUDE; at or below -1 it never drops to it.
        if (cosHourAngle >= 1 || cosHourAngle <= -1) {
            polarState = cosHourAngle >= 1 ? NIGHT : DAY;
            sunset = -1;
            sunrise = -1;
            return;
        }
        // A fraction of a day: an hour angle of π/2 gives 0.25, so sunrise is six hours before the
        // transit and sunset six hours after.
        double halfDay = Math.acos(cosHourAngle) / (2 * Math.PI);
        sunset = J2000_MILLIS + Math.round((transit + halfDay) * DateUtils.DAY_IN_MILLIS);
        sunrise = J2000_MILLIS + Math.round((transit - halfDay) * DateUtils.DAY_IN_MILLIS);
        polarState = time > sunrise && time < sunset ? DAY : NIGHT;
    }
}
