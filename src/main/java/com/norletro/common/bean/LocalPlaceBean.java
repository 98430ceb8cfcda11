/*
 * Holds one saved place: its identity and location (key, names, admin area, country, coordinates,
 * main flag) plus a cached weather summary. equals and hashCode read key alone, so two beans with
 * the same key but different names, coordinates or weather are equal and collapse into one entry
 * in a HashSet or map. The weather fields are mutable, so a bean's summary can be refreshed
 * without changing its identity.
 */
package com.norletro.common.bean;

import com.torvavel.weather.TemperatureFormatter;

import java.io.Serializable;

/**
 * A saved place, stored as JSON in the place list. Two beans are equal when their keys are equal.
 */
public class LocalPlaceBean implements Serializable {

    /**
     * Keep the key fixed while the bean is in a HashSet or is a HashMap key; changing it changes
     * hashCode, and that entry can no longer be found.
     */
    public String key;
    public String name;
    public String adminArea;
    public String adminAreaId;
    public String countryCode;
    public String countryName;
    public double latitude;
    public double longitude;
    public boolean main;

    // Weather summary shown in the drawer and the place list
    public double temperature = TemperatureFormatter.NO_DATA;
    /**
     * Min and max also start at the no-data marker rather than 0, since 0 would read as a real
     * temperature.
     */
    public double minTemperature = TemperatureFormatter.NO_DATA;
    public double maxTemperature = TemperatureFormatter.NO_DATA;
    /**
     * Unlike the temperatures these have no unset marker: weatherCode and precipitation start at 0
     * and day starts at true.
     */
    public int weatherCode;
    public double precipitation;
    public boolean day = true;
    public String weatherText;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public void setAdminAreaId(String adminAreaId) {
        this.adminAreaId = adminAreaId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(double minTemperature) {
        this.minTemperature = minTemperature;
    }

    public double getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(double maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public double getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(double precipitation) {
        this.precipitation = precipitation;
    }

    public boolean isDay() {
        return day;
    }

    public void setDay(boolean day) {
        this.day = day;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and accepts subclasses, so a subclass bean with the same key is
        // equal to this one.
        if (!(o instanceof LocalPlaceBean)) {
            return false;
        }
        String otherKey = ((LocalPlaceBean) o).key;
        // Two null keys are equal, and a null and a non-null key are not; e.g. keys "a" and "a"
        // give true without comparing any other field.
        return key == null ? otherKey == null : key.equals(otherKey);
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, which agrees with equals treating all null-key beans as one.
        return key == null ? 0 : key.hashCode();
    }
}
