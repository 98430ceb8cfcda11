/*
 * Holds one daily chart point: ready-to-show text plus the int temperature that compareTo reads,
 * so sorting these or taking Collections.max ranks by number, not text.
 */
package com.norletro.common.bean;

/**
 * One point of the daily temperature chart. Ordered by temperature.
 */
public class DailyBean implements Comparable<DailyBean> {

    public String temperatureText;
    public int temperature;

    public DailyBean(String temperatureText, int temperature) {
        this.temperatureText = temperatureText;
        this.temperature = temperature;
    }

    public String getTemperatureText() {
        return temperatureText;
    }

    public int getTemperature() {
        return temperature;
    }

    @Override
    public int compareTo(DailyBean other) {
        // Integer.compare returns the sign without subtracting, so extreme values such as
        // Integer.MIN_VALUE cannot overflow the result.
        return Integer.compare(temperature, other.temperature);
    }
}
