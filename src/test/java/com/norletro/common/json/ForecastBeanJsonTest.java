/*
 * Parses literal JSON with fastjson to check that the forecast beans map the server's capitalised
 * keys, including nested objects such as Temperature.Value and Wind.Direction.Localized, onto
 * their getters. It also checks AlertsBean equality: alerts sharing a TypeID but differing in
 * AlertID must be equal and hash alike. An alert without a TypeID must equal neither of them in
 * either direction.
 */
package com.norletro.common.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ForecastBeanJsonTest {

    @Test
    public void hourlyBeansReadTheServerNames() {
        // Some bean names differ from the keys in case: UVIndex is read through getUvIndex and
        // IsDaylight through isDaylight.
        List<HourlyForecastBean> hours = JSON.parseArray("[{\"EpochDateTime\":1765872000,\"WeatherIcon\":12,"
                + "\"IconPhrase\":\"Showers\",\"IsDaylight\":true,\"Temperature\":{\"Value\":17.5},"
                + "\"RealFeelTemperature\":{\"Value\":16.0},\"Wind\":{\"Speed\":{\"Value\":9.3},"
                + "\"Direction\":{\"Degrees\":225,\"Localized\":\"SW\"}},\"RelativeHumidity\":81,\"UVIndex\":3,"
                + "\"UVIndexText\":\"Moderate\",\"Visibility\":{\"Value\":8.1},\"TotalLiquid\":{\"Value\":1.2}}]",
                HourlyForecastBean.class);
        HourlyForecastBean hour = hours.get(0);
        assertEquals(1765872000L, hour.getEpochDateTime());
        assertEquals(12, hour.getWeatherIcon());
        assertTrue(hour.isDaylight());
        // A delta of 0 demands an exact double match. 17.5 and the other literals parse to the
        // same double as the Java literal.
        assertEquals(17.5, hour.getTemperature().getValue(), 0);
        assertEquals(16.0, hour.getRealFeelTemperature().getValue(), 0);
        assertEquals("SW", hour.getWind().getDirection().getLocalized());
        assertEquals(9.3, hour.getWind().getSpeed().getValue(), 0);
        assertEquals(81, hour.getRelativeHumidity());
        assertEquals(3, hour.getUvIndex());
        assertEquals(8.1, hour.getVisibility().getValue(), 0);
        assertEquals(1.2, hour.getTotalLiquid().getValue(), 0);
    }

    @Test
    public void dailyBeanReadsTheServerNames() {
        // Headline and DailyForecasts sit at the top level of the daily JSON, and each list entry
        // becomes a DailyForecastsDTO.
        DailyForecastBean daily = JSON.parseObject("{\"Headline\":{\"Text\":\"Mild\"},\"DailyForecasts\":[{"
                + "\"EpochDate\":1765843200,\"Sun\":{\"EpochRise\":1765866000,\"EpochSet\":1765900000},"
                + "\"Temperature\":{\"Minimum\":{\"Value\":4.0},\"Maximum\":{\"Value\":11.0}}}]}",
                DailyForecastBean.class);
        assertEquals("Mild", daily.getHeadline().getText());
        DailyForecastBean.DailyForecastsDTO day = daily.getDailyForecasts().get(0);
        assertEquals(1765843200L, day.getEpochDate());
        assertEquals(4.0, day.getTemperature().getMinimum().getValue(), 0);
        assertEquals(11.0, day.getTemperature().getMaximum().getValue(), 0);
        // EpochSet is parsed as well, but only EpochRise is asserted.
        assertEquals(1765866000L, day.getSun().getEpochRise());
    }

    @Test
    public void alertsAreOneByTypeIdAlone() {
        // The first two alerts share TypeID FLW but have AlertIDs 1 and 2. The third has no TypeID
        // at all.
        List<AlertsBean> alerts = JSON.parseArray("[{\"AlertID\":1,\"TypeID\":\"FLW\"},"
                + "{\"AlertID\":2,\"TypeID\":\"FLW\"},{\"AlertID\":3}]", AlertsBean.class);
        assertEquals(alerts.get(0), alerts.get(1));
        // The set keeps one element only if hashCode agrees with equals for the two equal alerts.
        assertEquals(1, new HashSet<>(alerts.subList(0, 2)).size());
        // Checked in both directions, so equals must stay symmetric when one side lacks a TypeID.
        assertFalse(alerts.get(0).equals(alerts.get(2)));
        assertFalse(alerts.get(2).equals(alerts.get(0)));
        // Comparing with null must return false rather than throw.
        assertFalse(alerts.get(0).equals(null));
    }
}
