/*
 * Checks that TemperatureFormatter's output follows each unit chosen in AppSettings, converting
 * from fixed source units: Fahrenheit, mph, inHg, miles and inches. Every text result goes through
 * text(), which captures both callback forms and asserts that the full string equals the value
 * followed by the unit. As a result, each case checks both forms at once.
 */
package com.torvavel.weather;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemperatureFormatterTest {

    @Test
    public void temperatureFollowsTheTemperatureUnit() {
        // Input 50 is in Fahrenheit: unit 0 gives (50 − 32) × 5/9 = 10°C, unit 1 keeps 50°F, and
        // 1000 is expected to show as the placeholder --.
        AppSettings.setTemperatureUnit(0);
        assertEquals("10°C", text(cb -> TemperatureFormatter.formatTemperature(50, cb)));
        AppSettings.setTemperatureUnit(1);
        assertEquals("50°F", text(cb -> TemperatureFormatter.formatTemperature(50, cb)));
        assertEquals("--°F", text(cb -> TemperatureFormatter.formatTemperature(1000, cb)));
    }

    @Test
    public void windSpeedFollowsTheWindUnit() {
        // The array index is the wind unit; input 10 mph gives 10 × 1.609 ≈ 16.1 km/h, 10 × 0.447
        // ≈ 4.5 m/s and 10 × 0.869 ≈ 8.7 kn.
        String[] expected = {"16.1km/h", "10mph", "4.5m/s", "8.7kn"};
        for (int unit = 0; unit < expected.length; unit++) {
            AppSettings.setWindUnit(unit);
            assertEquals(expected[unit], text(cb -> TemperatureFormatter.formatWindSpeed(10, cb)));
        }
    }

    @Test
    public void pressureDistanceAndPrecipitationFollowTheirUnits() {
        // Input 29.92 is in inHg: × 33.86 ≈ 1013 hPa and × 25.4 ≈ 760 mmHg.
        String[] pressures = {"1013hPa", "29.92inHg", "760mmHg"};
        for (int unit = 0; unit < pressures.length; unit++) {
            AppSettings.setPressureUnit(unit);
            assertEquals(pressures[unit], text(cb -> TemperatureFormatter.formatPressure(29.92, cb)));
        }
        // Visibility 10 is in miles; distance unit 1 gives 10 × 1.609 ≈ 16.1 km.
        AppSettings.setDistanceUnit(0);
        assertEquals("10mi", text(cb -> TemperatureFormatter.formatVisibility(10, cb)));
        AppSettings.setDistanceUnit(1);
        assertEquals("16.1km", text(cb -> TemperatureFormatter.formatVisibility(10, cb)));
        AppSettings.setPrecipitationUnit(0);
        // Precipitation 0.5 is in inches; unit 1 gives 0.5 × 25.4 = 12.7 mm, returned as a number
        // rather than through a callback.
        assertEquals(0.5, TemperatureFormatter.convertPrecipitation(0.5), 1e-9);
        AppSettings.setPrecipitationUnit(1);
        assertEquals(12.7, TemperatureFormatter.convertPrecipitation(0.5), 1e-9);
    }

    @Test
    public void timeFollowsTheTimeUnit() {
        // 15:05 today, built from the start of the current day, so the 24-hour setting (1) gives
        // 15:05 and setting 0 gives 3:05 PM.
        long afternoon = TimeUtils.set(TimeUtils.set(TimeUtils.startOfDay(Clock.now()),
                java.util.Calendar.HOUR_OF_DAY, 15), java.util.Calendar.MINUTE, 5);
        AppSettings.setTimeUnit(1);
        assertEquals("15:05", text(cb -> TemperatureFormatter.formatTime(afternoon, cb)));
        AppSettings.setTimeUnit(0);
        assertEquals("3:05 PM", text(cb -> TemperatureFormatter.formatTime(afternoon, cb)));
    }

    private interface Call {
        void run(StringCallback callback);
    }

    /**
     * The full text, checked against the number and unit delivered beside it.
     */
    private static String text(Call call) {
        String[] full = new String[1];
        String[] pair = new String[2];
        // Both results are read right after run returns, so the formatter must answer
        // synchronously; the single string and the value/unit pair are captured separately.
        call.run(new StringCallback() {
            @Override
            public void onResult(String text) {
                full[0] = text;
            }

            @Override
            public void onResult(String value, String unit) {
                pair[0] = value;
                pair[1] = unit;
            }
        });
        assertEquals(full[0], pair[0] + pair[1]);
        return full[0];
    }
}
