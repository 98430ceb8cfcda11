/*
 * Mutable holder for the drawer header. It keeps a city name and preformatted temperature text,
 * the icon and weather code as ints, a day flag and a background int, each with a plain getter and
 * setter. The strings start null and the ints start at 0 until set.
 */
package com.norletro.common.bean;

/**
 * The drawer's header: the current place with its weather.
 */
public class DrawerHeaderBean {

    public String cityName;
    public String temperature;
    public int weatherIcon;
    public int weatherCode;
    /**
     * Starts true rather than Java's default false, so a header filled without setDayTime reads as
     * daytime.
     */
    public boolean dayTime = true;
    public int background;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public boolean isDayTime() {
        return dayTime;
    }

    public void setDayTime(boolean dayTime) {
        this.dayTime = dayTime;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
