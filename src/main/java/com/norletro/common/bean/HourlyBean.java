/*
 * Mutable column for the hourly chart. The three-argument constructor sets time and icon, and the
 * temperature, its text and the wind speed come through setters afterwards. The no-argument
 * constructor leaves every field at its default, for filling by setters alone. compareTo ranks
 * columns by the int temperature only.
 */
package com.norletro.common.bean;

/**
 * One column of the hourly chart. Ordered by temperature.
 */
public class HourlyBean implements Comparable<HourlyBean> {

    public long epochTime;
    public String timeText;
    public int weatherIcon;
    /**
     * This int is the value that ordering uses; temperatureText is display text and is never
     * compared.
     */
    public int temperature;
    public String temperatureText;
    public double windSpeed;

    public HourlyBean() {
    }

    public HourlyBean(long epochTime, String timeText, int weatherIcon) {
        this.epochTime = epochTime;
        this.timeText = timeText;
        this.weatherIcon = weatherIcon;
    }

    public long getEpochTime() {
        return epochTime;
    }

    public void setEpochTime(long epochTime) {
        this.epochTime = epochTime;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public String getTemperatureText() {
        return temperatureText;
    }

    public void setTemperatureText(String temperatureText) {
        this.temperatureText = temperatureText;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    @Override
    public int compareTo(HourlyBean other) {
        // Equal temperatures give 0 even if the times differ, e.g. two hours at 18 tie, and
        // Collections.sort, being stable, keeps them in their prior order.
        return Integer.compare(temperature, other.temperature);
    }
}
