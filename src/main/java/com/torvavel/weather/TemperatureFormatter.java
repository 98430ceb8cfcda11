/*
 * Every formatter reads the chosen unit from AppSettings on each call, converts from the API unit,
 * rounds, and passes number and unit to deliver, which calls the full-text form and then the split
 * form; the short-named methods only forward. Unit codes outside a table fall back to index 0,
 * except temperature, where any code but 1 means Celsius.
 */
package com.torvavel.weather;

import java.util.Locale;

/**
 * Turns the weather API's imperial values (°F, mph, miles, inHg, inches) into text in the units
 * the user chose in settings. Each call delivers the result twice to the callback: as full text
 * and as number and unit. A temperature of 1000 means no data and shows as "--". Times are epoch
 * milliseconds.
 *
 * Unit codes (AppSettings): temperature 0 °C, 1 °F; wind 0 km/h, 1 mph, 2 m/s, 3 kn; pressure
 * 0 hPa, 1 inHg, 2 mmHg; distance 0 mi, 1 km; precipitation 0 in, 1 mm.
 */
public class TemperatureFormatter {

    public static final double NO_DATA = 1000;
    public static final String[] TEMPERATURE_UNITS = {"°C", "°F"};
    public static final String[] WIND_UNITS = {"km/h", "mph", "m/s", "kn"};
    public static final String[] PRESSURE_UNITS = {"hPa", "inHg", "mmHg"};
    public static final String[] DISTANCE_UNITS = {"mi", "km"};
    public static final String[] PRECIPITATION_UNITS = {"in", "mm"};

    public static void formatTemperature(double fahrenheit, StringCallback callback, int... flags) {
        int unit = AppSettings.getTemperatureUnit() == 1 ? 1 : 0;
        // Compared exactly, so only 1000 itself counts as missing.
        if (fahrenheit == NO_DATA) {
            deliver(callback, "--", TEMPERATURE_UNITS[unit]);
            return;
        }
        // Example: 50 °F gives (50 - 32) * 5 / 9 = 10, delivered as "10°C".
        double value = unit == 1 ? fahrenheit : (fahrenheit - 32) * 5 / 9;
        deliver(callback, String.valueOf(Math.round(value)), TEMPERATURE_UNITS[unit]);
    }

    public static void format(double fahrenheit, StringCallback callback) {
        formatTemperature(fahrenheit, callback);
    }

    public static void parseTemperature(double fahrenheit, StringCallback callback) {
        formatTemperature(fahrenheit, callback);
    }

    public static void formatWindSpeed(double mph, StringCallback callback, int... flags) {
        int unit = unitIndex(AppSettings.getWindUnit(), WIND_UNITS);
        double value;
        switch (unit) {
            case 0:
                // Example: 10 mph gives 16.09344, shown as "16.1km/h" by number.
                value = mph * 1.609344;
                break;
            case 2:
                value = mph * 0.44704;
                break;
            case 3:
                value = mph * 0.868976;
                break;
            default:
                value = mph;
                break;
        }
        deliver(callback, number(value), WIND_UNITS[unit]);
    }

    public static void formatSpeed(double mph, StringCallback callback) {
        formatWindSpeed(mph, callback);
    }

    public static void formatVisibility(double miles, StringCallback callback, int... flags) {
        int unit = unitIndex(AppSettings.getDistanceUnit(), DISTANCE_UNITS);
        // convertDistance reads the distance setting again; both reads pick the same table index.
        deliver(callback, number(convertDistance(miles)), DISTANCE_UNITS[unit]);
    }

    public static void formatRange(double miles, StringCallback callback) {
        formatVisibility(miles, callback);
    }

    public static void formatPressure(double inHg, StringCallback callback) {
        int unit = unitIndex(AppSettings.getPressureUnit(), PRESSURE_UNITS);
        String value;
        // Example: 29.92 inHg stays "29.92"; as hPa it is 1013.21, rounded to "1013", and as mmHg
        // 759.97, rounded to "760".
        if (unit == 1) {
            value = String.format(Locale.US, "%.2f", inHg);
        } else {
            value = String.valueOf(Math.round(unit == 0 ? inHg * 33.8639 : inHg * 25.4));
        }
        deliver(callback, value, PRESSURE_UNITS[unit]);
    }

    /**
     * Miles in the user's distance unit.
     */
    public static double convertDistance(double miles) {
        // An out-of-range distance code counts as miles, matching DISTANCE_UNITS[0].
        return unitIndex(AppSettings.getDistanceUnit(), DISTANCE_UNITS) == 1 ? miles * 1.609344 : miles;
    }

    /**
     * Inches in the user's precipitation unit.
     */
    public static double convertPrecipitation(double inches) {
        return unitIndex(AppSettings.getPrecipitationUnit(), PRECIPITATION_UNITS) == 1 ? inches * 25.4 : inches;
    }

    /**
     * The clock time in the user's time unit; the unit part is empty.
     */
    public static void formatTime(long millis, StringCallback callback) {
        // The null context goes to TimeUtils' Context overload, which does not read it.
        deliver(callback, TimeUtils.formatTime(null, millis), "");
    }

    public static void formatHour(long millis, StringCallback callback) {
        formatTime(millis, callback);
    }

    public static void formatDate(long millis, StringCallback callback) {
        deliver(callback, TimeUtils.formatDate(null, millis), "");
    }

    private static int unitIndex(int code, String[] units) {
        // Example: a wind code of 7 gives 0, so the value is converted and labelled as km/h.
        return code >= 0 && code < units.length ? code : 0;
    }

    /**
     * One decimal at most, none when it is zero: 12.0 gives "12", 3.46 gives "3.5".
     */
    private static String number(double value) {
        // Example: -0.04 becomes Math.round(-0.4) / 10.0 = 0.0, which prints as "0", never "-0".
        double rounded = Math.round(value * 10) / 10.0;
        if (rounded == Math.rint(rounded)) {
            // The long cast drops the ".0" that String.valueOf(double) would print.
            return String.valueOf((long) rounded);
        }
        return String.valueOf(rounded);
    }

    private static void deliver(StringCallback callback, String value, String unit) {
        // A null callback makes every formatter a no-op.
        if (callback == null) {
            return;
        }
        callback.onResult(value + unit);
        callback.onResult(value, unit);
    }
}
