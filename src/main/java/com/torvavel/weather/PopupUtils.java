/*
 * Helpers for an alert popup. They report show, click, close and background events to analytics
 * with a shared parameter map, and they choose alert items or a fallback activity. They also build
 * a weather summary and a title for the current part of the day. Parts of the day come from
 * TimeUtils.getCurrentHour, with boundaries at 5, 12 and 18. The summary and the last-shown record
 * also split the night at midnight. The click and close reports log before dismissing the alert.
 */
package com.torvavel.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.popup.PopupAppAct;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class PopupUtils {
    public static void reportAlertClick(Context context, boolean hasData, boolean primaryStyle, String func) {
        LinkedHashMap<String, Object> params = buildAlertParams(hasData, primaryStyle, func);
        Analytics.getInstance().logEvent("ALTER_CLICK", AnalyticsSource.APP_OUT, params);
        AlertManager.getInstance(context).dismiss();
    }

    public static void reportAlertClose(Context context, boolean hasData, boolean primaryStyle, String func) {
        LinkedHashMap<String, Object> params = buildAlertParams(hasData, primaryStyle, func);
        Analytics.getInstance().logEvent("ALTER_CLOSE", AnalyticsSource.APP_OUT, params);
        AlertManager.getInstance(context).dismiss();
    }

    public static String getCurrentCity() {
        return WeatherStore.getCityName();
    }

    /**
     * hasData picks PlainAlertItem, otherwise TextAlertItem; createAlternateAlertItem maps the
     * same flag the other way round.
     */
    public static AlertItem createAlertItem(boolean hasData, boolean primaryStyle, String func) {
        return hasData ? new PlainAlertItem(func, primaryStyle) : new TextAlertItem(func, primaryStyle);
    }

    /**
     * Keys keep insertion order func, data, style. For example, hasData true and primaryStyle
     * false give data "yes" and style "2".
     */
    public static LinkedHashMap<String, Object> buildAlertParams(boolean hasData, boolean primaryStyle, String func) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("func", func);
        linkedHashMap.put("data", hasData ? "yes" : "no");
        linkedHashMap.put("style", primaryStyle ? "1" : "2");
        return linkedHashMap;
    }

    /**
     * Takes the entry at the start index as the current hour for icon, phrase, wind and daylight.
     * It then collects temperatures from there to the end of the current part of the day and
     * returns their minimum and maximum, or null without hourly data.
     */
    public static WeatherSummary buildTemperatureSummary(int source) {
        List<HourlyForecastBean> temperatureDatas = WeatherStore.getHourlyForecasts();
        if (temperatureDatas == null || temperatureDatas.isEmpty()) {
            return null;
        }
        int startIndex = AppForeground.getStartIndex(temperatureDatas);
        // Throws if the start index is outside the list, so past this point startIndex is a valid
        // index.
        HourlyForecastBean dataBean = temperatureDatas.get(startIndex);
        String iconPhrase = dataBean.getIconPhrase();
        int weatherIcon = dataBean.getWeatherIcon();
        double totalLiquidValue = 0.0d;
        // A missing nested value falls back to 0.0, or "NaN" for the wind speed, instead of
        // aborting the summary.
        try {
            totalLiquidValue = dataBean.getTotalLiquid().getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isDaylight = dataBean.isDaylight();
        int weatherImageId = WeatherIconUtils.getWeatherImageId(weatherIcon, totalLiquidValue, isDaylight, iconPhrase, source);
        String windSpeed = "NaN";
        try {
            windSpeed = String.valueOf(dataBean.getWind().getSpeed().getValue());
        } catch (Exception ignored) {
        }
        double windDirection = 0.0d;
        try {
            windDirection = dataBean.getWind().getDirection().getDegrees();
        } catch (Exception ignored) {
        }
        int currentHour = TimeUtils.getCurrentHour();
        // End index: the hour at which the current part of the day ends
        int endIndex;
        // endIndex is startIndex plus the hours left in the band: until 12 in the morning, 18 in
        // the afternoon, 5 before dawn and 24 in the evening. For example, at hour 9 with
        // startIndex 3 it is 3 - 9 + 12 = 6, giving three entries; at hour 20 with startIndex 0 it
        // is 4.
        if (5 <= currentHour && currentHour < 12) {
            endIndex = (startIndex - currentHour) + 12;
        } else if (12 <= currentHour && currentHour < 18) {
            endIndex = (18 - currentHour) + startIndex;
        } else if (currentHour < 5) {
            endIndex = (5 - currentHour) + startIndex;
        } else {
            endIndex = (startIndex - currentHour) + 24;
        }
        ArrayList arrayList = new ArrayList();
        // Every band leaves at least one hour, so the loop runs at least once, starting at an
        // index known to be in range. That keeps the list non-empty for Collections.max and min
        // below. Indices past the end of the list are skipped.
        while (startIndex < endIndex) {
            if (startIndex < temperatureDatas.size()) {
                // A missing temperature counts as 0.0, so it can become the reported minimum or
                // maximum.
                double tempValue = 0.0d;
                try {
                    tempValue = temperatureDatas.get(startIndex).getTemperature().getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                arrayList.add(tempValue);
            }
            startIndex++;
        }
        double maxTemp = (Double) Collections.max(arrayList);
        double minTemp = (Double) Collections.min(arrayList);
        WeatherSummary summary = new WeatherSummary();
        summary.setIconPhrase(iconPhrase);
        summary.setIconId(weatherImageId);
        summary.setWindSpeed(windSpeed);
        summary.setWindDirection(windDirection);
        summary.setMinTemperature(minTemp);
        summary.setMaxTemperature(maxTemp);
        return summary;
    }

    /**
     * The popup's summary of the current part of the day, or null without hourly data.
     */
    public static PopupItem getPopupItem(int source) {
        return buildTemperatureSummary(source);
    }

    public static AlertItem createAlternateAlertItem(boolean hasData, boolean primaryStyle, String func) {
        return hasData ? new TextAlternateItem(func, primaryStyle) : new PlainAlternateItem(func, primaryStyle);
    }

    public static String formatTimeRange(int startHour, int endHour) {
        // Uses today's date with minutes, seconds and milliseconds cleared, and changes only the
        // hour between the two formats. For example, (5, 12) gives the 5:00 text, a tilde, then
        // the 12:00 text, as far as the callbacks have appended them by the time toString runs.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        StringBuilder stringBuilder = new StringBuilder();
        TemperatureFormatter.formatHour(calendar.getTimeInMillis(), new StringCallback() {
            @Override
            public void onResult(String text) {
                super.onResult(text);
                stringBuilder.append(text).append("~");
            }
        });
        calendar.set(Calendar.HOUR_OF_DAY, endHour);
        TemperatureFormatter.formatHour(calendar.getTimeInMillis(), new StringCallback() {
            @Override
            public void onResult(String text) {
                super.onResult(text);
                stringBuilder.append(text);
            }
        });
        return stringBuilder.toString();
    }

    /**
     * Returns the formatted hour range first and the localized title second; hours 18 through 4
     * all take the night branch, whose range is 18~5.
     */
    public static String[] getFloatingTitleInfo(Context context) {
        int currentHour = TimeUtils.getCurrentHour();
        if (5 <= currentHour && currentHour < 12) {
            return new String[]{formatTimeRange(5, 12), context.getString(R.string.title_floating_morning)};
        } else if (12 <= currentHour && currentHour < 18) {
            return new String[]{formatTimeRange(12, 18), context.getString(R.string.title_floating_afternoon)};
        } else {
            return new String[]{formatTimeRange(18, 5), context.getString(R.string.title_floating_night)};
        }
    }

    /**
     * Stores the current time under one of four keys: morning 5-11, afternoon 12-17, night 18-23
     * and early morning 0-4.
     */
    public static void recordLastFloatingTime() {
        int currentHour = TimeUtils.getCurrentHour();
        if (5 <= currentHour && currentHour < 12) {
            AppSettings.setKeyTipsMorningTime(System.currentTimeMillis());
        } else if (12 <= currentHour && currentHour < 18) {
            AppSettings.setKeyTipsAfternoonTime(System.currentTimeMillis());
        } else if (18 <= currentHour && currentHour < 24) {
            AppSettings.setKeyTipsNightTime(System.currentTimeMillis());
        } else {
            AppSettings.setKeyTipsEarlyMorningTime(System.currentTimeMillis());
        }
    }

    /**
     * From API 26 the alert goes through AlertManager with the alternate item first, and the
     * intent is not used; on older versions only the intent's activity starts.
     */
    public static void startPopupOrActivity(Context context, boolean hasData, boolean primaryStyle, Intent intent, String func) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AlertManager.getInstance(context).show(createAlternateAlertItem(hasData, primaryStyle, func), createAlertItem(hasData, primaryStyle, func));
        } else {
            context.startActivity(intent);
        }
    }

    public static void reportAlertShow(boolean hasData, boolean primaryStyle, String func) {
        LinkedHashMap<String, Object> params = buildAlertParams(hasData, primaryStyle, func);
        Analytics.getInstance().logEvent("ALTER_SHOW", AnalyticsSource.APP_OUT, params);
        recordLastFloatingTime();
    }

    public static void showReallyOutPopup(Context context, String func) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("func", func);
        // Logged with APP_BACKGROUND as the source, unlike the show, click and close events.
        Analytics.getInstance().logEvent("ALTER_REALLY_OUT", AnalyticsSource.APP_BACKGROUND, params);
        Intent intent = new Intent(context, PopupAppAct.class);
        // NEW_TASK lets the activity start from a context that need not be an Activity; CLEAR_TASK
        // clears any existing task for it first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        boolean primaryStyle = false;
        boolean hasData = HourlyDataUtils.hasData(WeatherStore.getHourlyForecasts());
        intent.putExtra("extra_has_data", hasData);
        intent.putExtra("extra_type", func);
        // A notify style of 0 selects the primary style; any other value keeps it false.
        if (RemoteConfig.getNotifyStyle() == 0L) {
            primaryStyle = true;
        }
        startPopupOrActivity(context, hasData, primaryStyle, intent, func);
    }
}
