/*
 * Holds one summary entry and exposes it through PopupItem. The icon phrase becomes the title, the
 * wind speed the value, the wind direction a compass suffix, and the minimum and maximum
 * temperatures the pair.
 */
package com.torvavel.weather;

/**
 * The weather of the rest of the current part of the day, built by PopupUtils.buildTemperatureSummary.
 */
public class WeatherSummary implements PopupItem {

    /**
     * Eight 45-degree sectors, starting at north and going clockwise.
     */
    public static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    public String iconPhrase;
    public int iconId;
    public String windSpeed;
    public double windDirection;
    public double minTemperature;
    public double maxTemperature;

    public void setIconPhrase(String iconPhrase) {
        this.iconPhrase = iconPhrase;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setWindDirection(double windDirection) {
        this.windDirection = windDirection;
    }

    public void setMinTemperature(double minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setMaxTemperature(double maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    @Override
    public CharSequence getTitle() {
        return iconPhrase;
    }

    @Override
    public int getIconRes() {
        return iconId;
    }

    @Override
    public double getValues() {
        // windSpeed must hold numeric text; null or non-numeric text makes parseDouble throw.
        return Double.parseDouble(windSpeed);
    }

    @Override
    public String getSuffix() {
        // Degrees are rounded to the nearest sector and wrapped: 100 gives round(2.22) = 2, which
        // is "E"; 350 gives round(7.78) = 8, and 8 % 8 = 0, which is "N".
        return DIRECTIONS[(int) Math.round(windDirection / 45) % DIRECTIONS.length];
    }

    @Override
    public double getFirstPair() {
        return minTemperature;
    }

    @Override
    public double getSecondPair() {
        return maxTemperature;
    }
}
