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

    public static final double NO_DATA = 1000;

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

    public static void saveHourlyData(List<HourlyForecastBean> hourly) {
        AppSettings.setLocalHourlyList(hourly);
    }

    public static List<HourlyForecastBean> getHourlyForecasts() {
        return AppSettings.getLocalHourlyList();
    }

    public static void saveMaxTemperature(double value) {
        PreferenceUtils.putLong3("STORE_MAX_TEMPERATURE", Double.doubleToLongBits(value));
    }

    public static double getMaxTemperature() {
        return Double.longBitsToDouble(PreferenceUtils.getLong("STORE_MAX_TEMPERATURE", Double.doubleToLongBits(NO_DATA)));
    }

    public static void saveMinTemperature(double value) {
        PreferenceUtils.putLong3("STORE_MIN_TEMPERATURE", Double.doubleToLongBits(value));
    }

    public static double getMinTemperature() {
        return Double.longBitsToDouble(PreferenceUtils.getLong("STORE_MIN_TEMPERATURE", Double.doubleToLongBits(NO_DATA)));
    }

    public static void saveAlert(String alert) {
        AppSettings.setAlertDescription(alert);
    }

    public static String getAlert() {
        return AppSettings.getAlertDescription();
    }

    /**
     * Tells the widgets that new data is stored.
     */
    public static void notifyWeatherChanged() {
        if (AppHolder.application != null) {
            WeatherWidgetManager.getInstance(AppHolder.application).sendDataBroadcast();
        }
    }
}
