/*
 * Static store that writes the place and the daily extremes straight to preferences. The hourly
 * list lives in a static field and is persisted only by notifyWeatherChanged. Callers set the list
 * with saveHourlyData and then call notifyWeatherChanged. getHourlyForecasts reads the in-memory
 * copy first and falls back to AppSettings.
 */
package com.torvavel.weather;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.HourlyForecastBean;

import java.util.List;

/**
 * The main place's latest weather, kept in the preferences so that widgets and notifications
 * started in a fresh process find it: the place, its hourly forecast, today's minimum and maximum
 * (1000 when unknown) and the alert text.
 */
public class WeatherStore {

    /**
     * Both temperature getters return this default when nothing has been saved.
     */
    public static final double NO_DATA = 1000;
    public static List<HourlyForecastBean> hourlyForecasts;

    public static void savePlace(LocalPlaceBean place) {
        PreferenceUtils.putString3("STORE_PLACE", place == null ? "" : JsonHelper.toJson(place));
    }

    public static LocalPlaceBean getSelectedCity() {
        return JsonHelper.fromJson(PreferenceUtils.getString("STORE_PLACE", ""), LocalPlaceBean.class);
    }

    public static String getCityName() {
        LocalPlaceBean place = getSelectedCity();
        return place == null ? null : place.getName();
    }

    public static String getCityCode() {
        LocalPlaceBean place = getSelectedCity();
        return place == null ? null : place.getKey();
    }

    /**
     * Kept in memory until notifyWeatherChanged stores it.
     */
    public static void saveHourlyData(List<HourlyForecastBean> hourly) {
        hourlyForecasts = hourly;
    }

    /**
     * In a fresh process, the list last stored.
     */
    public static List<HourlyForecastBean> getHourlyForecasts() {
        // Loaded lazily: after the first load the static field is reused. If the stored list is
        // also null, the next call reads AppSettings again.
        if (hourlyForecasts == null) {
            hourlyForecasts = AppSettings.getLocalHourlyList();
        }
        return hourlyForecasts;
    }

    public static void saveMaxTemperature(double value) {
        // The double is saved as its raw 64-bit pattern, so values such as 21.5 or -3.25 come back
        // bit for bit from a long preference.
        PreferenceUtils.putLong3("STORE_MAX_TEMPERATURE", Double.doubleToLongBits(value));
    }

    public static double getMaxTemperature() {
        // With no saved value, the default is the bit pattern of NO_DATA, so the getter returns
        // 1000.0.
        return Double.longBitsToDouble(PreferenceUtils.getLong("STORE_MAX_TEMPERATURE", Double.doubleToLongBits(NO_DATA)));
    }

    public static void saveMinTemperature(double value) {
        PreferenceUtils.putLong3("STORE_MIN_TEMPERATURE", Double.doubleToLongBits(value));
    }

    public static double getMinTemperature() {
        // The minimum uses its own key but the same NO_DATA default as the maximum.
        return Double.longBitsToDouble(PreferenceUtils.getLong("STORE_MIN_TEMPERATURE", Double.doubleToLongBits(NO_DATA)));
    }

    public static void saveAlert(String alert) {
        AppSettings.setAlertDescription(alert);
    }

    public static String getAlert() {
        return AppSettings.getAlertDescription();
    }

    /**
     * Stores the hourly list held in memory, for readers in another process.
     */
    public static void notifyWeatherChanged() {
        // With no list in memory nothing is written, and the stored list stays as it was.
        if (hourlyForecasts != null) {
            AppSettings.setLocalHourlyList(hourlyForecasts);
        }
    }
}
