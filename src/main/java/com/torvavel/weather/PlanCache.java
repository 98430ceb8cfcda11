/*
 * A process-wide singleton that holds one pending warning. Each check either fills type, title and
 * text through save and returns true, or clears them through fail, records why and returns false.
 * Callers run a check first and then read the fields, as PlanUtils.notifyPlanReady does. The
 * fields are public with no locking beyond getInstance.
 */
package com.torvavel.weather;

import android.content.Context;

import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.R;

import java.util.List;

/**
 * The warning the plan is about to post: the RouteAct action part (e.g. "rain_and_snow"), title
 * and text, or why there is none. Thresholds are in the API's units (°F, miles).
 */
public class PlanCache {
    /**
     * High temperature and UV trigger at or above their limit, the low temperatures at or below,
     * and visibility only strictly below, so a visibility of exactly 1 gives no warning.
     */
    public static final double HIGH_TEMPERATURE = 95;
    public static final double LOW_TEMPERATURE = 32;
    public static final double LOW_REAL_TEMPERATURE = 14;
    public static final int STRONG_UV = 8;
    public static final double LOW_VISIBILITY = 1;

    /**
     * Created lazily by getInstance; it keeps the application context, so this static reference
     * keeps no activity alive.
     */
    public static PlanCache instance;
    public final Context appContext;
    public String type;
    public String title;
    public String text;
    /**
     * Written only by fail; save leaves it, so after a success it still holds the last failure's
     * reason.
     */
    public String errorReason = "";

    public PlanCache(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized PlanCache getInstance(Context context) {
        if (instance == null) {
            instance = new PlanCache(context);
        }
        return instance;
    }

    public void clearCache() {
        type = null;
        title = null;
        text = null;
    }

    public String getErrorReason() {
        return errorReason;
    }

    /**
     * Saves the first warning, in RouteAct's order, whose rule the next 24 hours of the stored
     * forecast meet and whose switch is on. Rain and snow, high and low temperature follow the
     * user's switches; the others the Alert_* values of Remote Config.
     */
    public boolean isPlanSaved() {
        List<HourlyForecastBean> hourly = WeatherStore.getHourlyForecasts();
        // Stops before reading anything when HourlyDataUtils finds no usable forecast.
        if (!HourlyDataUtils.hasData(hourly)) {
            return fail("data is null");
        }
        // The window holds at most 24 hours from start: 48 stored hours with start 3 reads hours 3
        // to 26, and 10 hours with start 3 reads only 3 to 9.
        int start = AppForeground.getStartIndex(hourly);
        HourlyForecastBean wet = null;
        // No real reading reaches these starting values: if no hour yields a temperature, high
        // stays -1000 and low 1000, so neither temperature rule fires, and maxUv starts below
        // STRONG_UV.
        double max = -1000, min = 1000, minRealFeel = 1000, minVisibility = 1000;
        int maxUv = 0;
        for (HourlyForecastBean hour : hourly.subList(start, Math.min(hourly.size(), start + 24))) {
            // An hour missing a value counts only with the values read before it.
            try {
                maxUv = Math.max(maxUv, hour.getUvIndex());
                max = Math.max(max, hour.getTemperature().getValue());
                min = Math.min(min, hour.getTemperature().getValue());
                minRealFeel = Math.min(minRealFeel, hour.getRealFeelTemperature().getValue());
                minVisibility = Math.min(minVisibility, hour.getVisibility().getValue());
                // Only the first hour with liquid above 0 is kept, so the text names the earliest
                // wet hour.
                if (wet == null && hour.getTotalLiquid().getValue() > 0) {
                    wet = hour;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Epoch seconds times 1000 gives milliseconds, e.g. 3600 becomes 3600000; the final copies
        // below exist because lambdas may only capture effectively final locals.
        final long wetTime = wet == null ? 0 : wet.getEpochDateTime() * 1000L;
        final double high = max, low = min, realFeel = minRealFeel, visibility = minVisibility;
        // The rules run in a fixed priority and the first match returns, so a wet and hot day
        // yields only the rain warning.
        if (wet != null && AppSettings.isRainAndSnowReminderSwitch()) {
            return save("rain_and_snow", R.string.warning_rain_and_snow, appContext.getString(R.string.warning_rain_and_snow_text,
                    PlanUtils.format(cb -> TemperatureFormatter.formatTime(wetTime, cb))));
        }
        if (high >= HIGH_TEMPERATURE && AppSettings.isHighTemperatureSwitch()) {
            return save("high_temperature", R.string.warning_high_temperature, appContext.getString(R.string.warning_high_temperature_text,
                    PlanUtils.format(cb -> TemperatureFormatter.formatTemperature(high, cb))));
        }
        if (low <= LOW_TEMPERATURE && AppSettings.isLowTemperatureSwitch()) {
            return save("low_temperature", R.string.warning_low_temperature, appContext.getString(R.string.warning_low_temperature_text,
                    PlanUtils.format(cb -> TemperatureFormatter.formatTemperature(low, cb))));
        }
        // A show time of 0 or less turns each of these last three rules off.
        if (realFeel <= LOW_REAL_TEMPERATURE && AppSettings.getLowRealTemperShowTime() > 0) {
            return save("low_real_temperature", R.string.warning_low_real_temperature, appContext.getString(R.string.warning_low_real_temperature_text,
                    PlanUtils.format(cb -> TemperatureFormatter.formatTemperature(realFeel, cb))));
        }
        if (maxUv >= STRONG_UV && AppSettings.getStrongUvShowTime() > 0) {
            return save("strong_uv", R.string.warning_strong_uv, appContext.getString(R.string.warning_strong_uv_text, maxUv));
        }
        if (visibility < LOW_VISIBILITY && AppSettings.getLowVisibilityShowTime() > 0) {
            return save("low_visibility", R.string.warning_low_visibility, appContext.getString(R.string.warning_low_visibility_text,
                    PlanUtils.format(cb -> TemperatureFormatter.formatVisibility(visibility, cb))));
        }
        return fail("no warning");
    }

    /**
     * Saves the weather alert stored for the main place, unless the user turned extreme weather
     * off.
     */
    public boolean isAlertSaved() {
        if (!AppSettings.isExtremeWeatherSwitch()) {
            return fail("extreme weather is closed");
        }
        return save("extreme_weather", R.string.warning_extreme_weather, WeatherStore.getAlert());
    }

    public final boolean save(String type, int titleRes, String text) {
        this.type = type;
        this.title = appContext.getString(titleRes);
        this.text = text;
        return true;
    }

    public final boolean fail(String reason) {
        // Clearing first means a later reader never sees the previous warning's type, title or
        // text.
        clearCache();
        errorReason = reason;
        return false;
    }
}
