/*
 * Decides whether a list of hourly forecasts is still usable by comparing the end of its last hour
 * with Clock.now(). Null and empty lists count as having no data.
 */
package com.torvavel.weather;

import com.norletro.common.json.HourlyForecastBean;

import java.util.List;

public class HourlyDataUtils {

    /**
     * Whether the list still reaches the current hour, so the popup and the warnings can use it.
     */
    public static boolean hasData(List<HourlyForecastBean> hourly) {
        if (hourly == null || hourly.isEmpty()) {
            return false;
        }
        // Only the last entry is read, so the list must be in time order. That entry covers one
        // hour from its start: a start of 7,200 s ends at 10,800 s, which is 10,800,000 ms, and
        // the data counts as current until then.
        long lastHourEnd = (hourly.get(hourly.size() - 1).getEpochDateTime() + 3600) * 1000L;
        return lastHourEnd > Clock.now();
    }
}
