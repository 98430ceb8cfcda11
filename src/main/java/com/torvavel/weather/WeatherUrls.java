/*
 * Builds the query URLs for the weather backend by appending an endpoint path and query string to
 * a configurable base URL. Each builder reads the clock once and sends that value as ts, together
 * with a SignatureUtils signature of it as c. Most builders also send the current app language as
 * lan, and they pass the caller's key, coordinates, counts or text along. Argument values are
 * concatenated into the string exactly as given; no method here applies URL encoding.
 */
package com.torvavel.weather;

public class WeatherUrls {
    /**
     * Generate locations_cities_ip api url
     */
    public static String locationsCitiesIpUrl() {
        // The same timestamp feeds both ts and sign. Reading the clock twice could let the two
        // values differ by a millisecond.
        long currentTimestamp = System.currentTimeMillis();
        // The parameter order differs between builders, so each string has to be read on its own
        // rather than assumed to share a template.
        return baseUrl() + "locations_cities_ip?"
                + "lan=" + AppForeground.getLanguage()
                + "&ts=" + currentTimestamp
                + "&c=" + SignatureUtils.getInstance().sign(currentTimestamp);
    }

    /**
     * Generate tropical_storms_current api url
     */
    public static String tropicalStormsCurrentUrl() {
        long currentTimestamp = System.currentTimeMillis();
        return baseUrl() + "tropical_storms_current?"
                + "c=" + SignatureUtils.getInstance().sign(currentTimestamp)
                + "&ts=" + currentTimestamp;
    }

    /**
     * Generate alerts api url
     */
    public static String alertsUrl(String id) {
        long currentTimestamp = System.currentTimeMillis();
        return baseUrl() + "alerts?"
                + "lan=" + AppForeground.getLanguage()
                + "&d=true"
                + "&key=" + id
                + "&ts=" + currentTimestamp
                + "&c=" + SignatureUtils.getInstance().sign(currentTimestamp);
    }

    /**
     * Generate current_conditions api url
     */
    public static String currentConditionsUrl(String id) {
        long currentTimestamp = System.currentTimeMillis();
        return baseUrl() + "current_conditions?"
                + "d=true"
                + "&lan=" + AppForeground.getLanguage()
                + "&key=" + id
                + "&ts=" + currentTimestamp
                + "&c=" + SignatureUtils.getInstance().sign(currentTimestamp);
    }

    /**
     * Generate forecasts_daily_day api url
     */
    public static String dailyForecastUrl(String id, int days) {
        long currentTimestamp = System.currentTimeMillis();
        // days is appended as a decimal number after the signature; this method does not check its
        // range.
        return baseUrl() + "forecasts_daily_day?"
                + "d=true"
                + "&lan=" + AppForeground.getLanguage()
                + "&key=" + id
                + "&ts=" + currentTimestamp
                + "&c=" + SignatureUtils.getInstance().sign(currentTimestamp)
                + "&day=" + days;
    }

    /**
     * Generate locations_cities_geo api url
     */
    public static String citiesByGeoUrl(double lat, double lon) {
        long currentTimestamp = System.currentTimeMillis();
        // The geo value is written longitude first, then latitude. For example, lat 51.5 and lon
        // -0.12 give geo=-0.12,51.5.
        return baseUrl() + "locations_cities_geo?"
                + "lan=" + AppForeground.getLanguage()
                + "&geo=" + lon + "," + lat
                + "&ts=" + currentTimestamp
                + "&c=" + SignatureUtils.getInstance().sign(currentTimestamp);
    }

    /**
     * Base url, read from the "weather_domain" preference
     */
    public static String baseUrl() {
        // The value comes from the weather_domain preference, with a fixed default. Endpoint names
        // are appended directly after it, so a configured value must end with a slash.
        return RemoteConfig.getPrefString("weather_domain", "https://api.sample-host.example/v1/");
    }

    /**
     * Generate locations_top_cities api url
     */
    public static String topCitiesUrl() {
        long currentTimestamp = System.currentTimeMillis();
        // The top-cities request always asks for 50 entries.
        return baseUrl() + "locations_top_cities?"
                + "lan=" + AppForeground.getLanguage()
                + "&n=50"
                + "&ts=" + currentTimestamp
                + "&c=" + SignatureUtils.getInstance().sign(currentTimestamp);
    }

    /**
     * Generate fortune api url
     */
    public static String fortuneUrl(String pattern) {
        long currentTimestamp = System.currentTimeMillis();
        return baseUrl() + "fortune?"
                + "&c=" + SignatureUtils.getInstance().sign(currentTimestamp)
                + "&ts=" + currentTimestamp
                + "&date=" + pattern
                + "&lan=" + AppForeground.getLanguage();
    }

    /**
     * Generate forecasts_hourly_hour api url
     */
    public static String hourlyForecastUrl(String id, int hours) {
        long currentTimestamp = System.currentTimeMillis();
        // hours is appended unchecked, in the same way as days in dailyForecastUrl.
        return baseUrl() + "forecasts_hourly_hour?"
                + "d=true"
                + "&lan=" + AppForeground.getLanguage()
                + "&key=" + id
                + "&ts=" + currentTimestamp
                + "&c=" + SignatureUtils.getInstance().sign(currentTimestamp)
                + "&hours=" + hours;
    }

    /**
     * Generate indices_daily_1day api url
     */
    public static String indicesUrl(String id) {
        long currentTimestamp = System.currentTimeMillis();
        return baseUrl() + "indices_daily_1day?"
                + "d=true"
                + "&lan=" + AppForeground.getLanguage()
                + "&key=" + id
                + "&ts=" + currentTimestamp
                + "&c=" + SignatureUtils.getInstance().sign(currentTimestamp);
    }

    /**
     * format coordinates
     */
    public static String formatCoordinates(double latitude, double longitude) {
        // The radar template receives longitude first and latitude second. Its format specifiers
        // must therefore take two doubles in that order.
        return String.format(RemoteConfig.getRadarUrl(), longitude, latitude);
    }

    /**
     * Generate query_translate api url
     */
    public static String translateQueryUrl(String content) {
        long currentTimestamp = System.currentTimeMillis();
        // content is inserted into q as passed. Text with spaces or reserved characters reaches
        // the URL unescaped.
        return baseUrl() + "query_translate?"
                + "lan=" + AppForeground.getLanguage()
                + "&q=" + content
                + "&ts=" + currentTimestamp
                + "&c=" + SignatureUtils.getInstance().sign(currentTimestamp);
    }

    /**
     * Generate tropical_storms_history api url
     */
    public static String tropicalStormsHistoryUrl(int year, String basinId, String govId) {
        long currentTimestamp = System.currentTimeMillis();
        // year is written in decimal. basinId and govId are placed into the query as given, and no
        // lan parameter is sent.
        return baseUrl() + "tropical_storms_history?"
                + "basinid=" + basinId
                + "&year=" + year
                + "&govid=" + govId
                + "&c=" + SignatureUtils.getInstance().sign(currentTimestamp)
                + "&ts=" + currentTimestamp;
    }
}
