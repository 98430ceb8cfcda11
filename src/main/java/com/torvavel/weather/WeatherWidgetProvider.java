/*
 * Base class for home-screen weather widgets. It reads the current and hourly forecasts from
 * WeatherStore, turns values into text through TemperatureFormatter callbacks, and writes that
 * text into RemoteViews by fixed view ids. pushViews then sends the finished views to every placed
 * instance of the concrete subclass. Subclasses supply applyWeatherState and the three action
 * handlers, which onReceive picks by broadcast action. Data and unit broadcasts rerun onUpdate for
 * all of the subclass's widget ids.
 */
package com.torvavel.weather;

import org.greenrobot.eventbus.EventBus;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.RouteAct;

import java.util.List;

/**
 * @description: 微件提供者基类
 */
public abstract class WeatherWidgetProvider extends AppWidgetProvider {

    /**
     * Picks the entry at the index that AppForeground.getStartIndex returns. A null or empty list
     * gives null, and each caller in this class then returns without touching the views.
     */
    public HourlyForecastBean getCurrentForecast() {
        List<HourlyForecastBean> hourlyList =  WeatherStore.getHourlyForecasts();
        if (hourlyList == null || hourlyList.isEmpty()) {
            return null;
        }
        return hourlyList.get(AppForeground.getStartIndex(hourlyList));
    }

    /**
     * Every intent targets RouteAct with request code 0, so the action string is what keeps
     * PendingIntents for different actions apart, because Intent equality compares the action.
     */
    public final PendingIntent buildPendingIntent(Context context, String action) {
        Intent intent = new Intent(context, RouteAct.class);
        intent.setAction(action);

        return PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.FLAGS);
    }

    /**
     * The layout must contain a view with id R.id.root; a tap on it launches RouteAct carrying the
     * given action.
     */
    public RemoteViews createRemoteViews(Context context, int layoutId, String action) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        views.setOnClickPendingIntent(R.id.root, buildPendingIntent(context, action));
        return views;
    }

    public void setCityName(RemoteViews views) {
        views.setTextViewText(R.id.city, WeatherStore.getCityName());
    }

    /**
     * The result is read right after the formatter call, so it holds only text delivered through
     * onResult before formatTemperature returns.
     */
    public final String formatTemperature(HourlyForecastBean hourlyForecastBean, int... flags) {
        // This is declared final so the anonymous callback can append to it; text delivered
        // through the callback accumulates here.
        final StringBuilder sb = new StringBuilder();
        double temperature;
        try {
            temperature = hourlyForecastBean.getTemperature().getValue();
        } catch (Exception e) {
            e.printStackTrace();
            // If the temperature object is missing, the getter chain throws, and
            // TemperatureFormatter.NO_DATA is passed on so the formatter receives its no-data
            // value.
            temperature = TemperatureFormatter.NO_DATA;
        }
        TemperatureFormatter.formatTemperature(temperature, new StringCallback() {
            @Override
            public void onResult(String text) {
                super.onResult(text);
                sb.append(text);
            }
        }, flags);

        return sb.toString();
    }
    /**
     * Number and unit go to separate views through the two-argument onResult; the one-argument
     * onResult output is ignored here.
     */
    public void setTemperatureText(final RemoteViews views, int... flags) {
        HourlyForecastBean hourlyForecastBean = getCurrentForecast();
        if (hourlyForecastBean == null) {
            return;
        }
        // This stays NO_DATA when the getter chain below throws.
        double temperature = TemperatureFormatter.NO_DATA;
        try {
            temperature = hourlyForecastBean.getTemperature().getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TemperatureFormatter.formatTemperature(temperature, new StringCallback() {
            @Override
            public void onResult(String left, String right) {
                super.onResult(left, right);
                views.setTextViewText(R.id.temperature, left);
                views.setTextViewText(R.id.unit, right);
            }
        }, flags);
    }

    /**
     * Formats min and max separately and writes them to one view as "min~max". For example, if the
     * callbacks deliver "12" and "20", the view shows "12~20". The view is left unchanged when
     * either bound is WeatherStore.NO_DATA.
     */
    public void setTemperatureRange(final RemoteViews views, int... flags) {
        double temperature_min = WeatherStore.getMinTemperature();
        double temperature_max = WeatherStore.getMaxTemperature();
        // 1000 表示无数据
        if (temperature_max == WeatherStore.NO_DATA || temperature_min == WeatherStore.NO_DATA) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        TemperatureFormatter.formatTemperature(temperature_min, new StringCallback() {
            @Override
            public void onResult(String text) {
                super.onResult(text);
                // The separator is appended only inside the min callback, so it appears only when
                // the min text was delivered.
                sb.append(text).append("~");
            }
        }, flags);
        TemperatureFormatter.formatTemperature(temperature_max, new StringCallback() {
            @Override
            public void onResult(String text) {
                super.onResult(text);
                sb.append(text);
            }
        }, flags);
        views.setTextViewText(R.id.temperature_range, sb);
    }


    public void updateCurrentWeather(RemoteViews views) {
        HourlyForecastBean hourlyForecastBean = getCurrentForecast();
        if (hourlyForecastBean == null) {
            return;
        }

        String description = hourlyForecastBean.getIconPhrase();
        int weatherCode = hourlyForecastBean.getWeatherIcon();
        // Defaults to 0 when the precipitation value is missing, and that 0 is passed on to
        // applyWeatherState.
        double precipitation = 0;
        try {
            precipitation = hourlyForecastBean.getTotalLiquid().getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isDay = hourlyForecastBean.isDaylight();
        applyWeatherState(views, description, weatherCode, precipitation, isDay);
    }
    /**
     * Receives the current hour's phrase, icon code, precipitation and day flag; each subclass
     * decides how these change its views.
     */
    public abstract void applyWeatherState(RemoteViews views, String description, int weatherCode, double precipitation, boolean isDay);



    /**
     * The flags are passed on to formatVisibility.
     */
    public void setVisibilityAndHumidity(final RemoteViews views, int... flags) {
        HourlyForecastBean hourlyForecastBean = getCurrentForecast();
        if (hourlyForecastBean == null) {
            return;
        }
        // Defaults to 0 when the visibility object is missing, and that 0 is still formatted and
        // shown.
        double visibility = 0;
        try {
            visibility = hourlyForecastBean.getVisibility().getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TemperatureFormatter.formatVisibility(visibility, new StringCallback() {
            @Override
            public void onResult(String text) {
                super.onResult(text);
                views.setTextViewText(R.id.visibility, text);
            }
        }, flags);
        views.setTextViewText(R.id.uv, hourlyForecastBean.getUvIndexText());
        // Appends a percent sign to the raw humidity value, so 65 becomes "65%".
        views.setTextViewText(R.id.humidity, hourlyForecastBean.getRelativeHumidity() + "%");
    }

    public void setRealTemperature(final RemoteViews views, int... flags)
    {
        HourlyForecastBean hourlyForecastBean = getCurrentForecast();
        if (hourlyForecastBean == null) {
            return;
        }

        double temperature = TemperatureFormatter.NO_DATA;
        try {
            temperature = hourlyForecastBean.getRealFeelTemperature().getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TemperatureFormatter.formatTemperature(temperature, new StringCallback() {
            @Override
            public void onResult(String text) {
                super.onResult(text);
                views.setTextViewText(R.id.real_temper, text);
            }
        }, flags);

    }

    /**
     * weatherIconIds, timeViewIds and temperatureViewIds are parallel arrays. Slot i of the hourly
     * strip uses element i of each, and the length of weatherIconIds limits how many entries
     * bindHourlyList binds.
     */
    public static final int[] weatherIconIds = new int[]{
            R.id.weather_1_icon, R.id.weather_2_icon, R.id.weather_3_icon,
            R.id.weather_4_icon, R.id.weather_5_icon, R.id.weather_6_icon,
    };
    public static final int[] timeViewIds = new int[]{
            R.id.time_1, R.id.time_2,
            R.id.time_3, R.id.time_4, R.id.time_5, R.id.time_6,
    };

    public static final int[] temperatureViewIds = new int[]{
            R.id.temper_1, R.id.temper_2, R.id.temper_3,
            R.id.temper_4, R.id.temper_5, R.id.temper_6,
    };

    /**
     * Style 2 is passed unchanged to the icon lookup; a missing precipitation value falls back to 0.
     */
    public final int getWeatherIcon(HourlyForecastBean hourlyForecastBean) {
        String phrase = hourlyForecastBean.getIconPhrase();
        int code = hourlyForecastBean.getWeatherIcon();
        double precipitation = 0;
        try {
            precipitation = hourlyForecastBean.getTotalLiquid().getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isDay = hourlyForecastBean.isDaylight();
        int style = 2;
        return WeatherIconUtils.getWeatherImageId(code, precipitation, isDay, phrase, style);
    }

    /**
     * index must lie within the three view-id arrays, that is 0 to 5, or the array access throws.
     */
    public final void bindHourlyItem(final Context context, final RemoteViews views, HourlyForecastBean hourlyForecastBean, int index, int... flags) {
        // The entry's epoch time is in seconds and is turned into milliseconds; the long literal
        // makes the product a long, so 3600 becomes 3600000.
        long dateTimeMillis = hourlyForecastBean.getEpochDateTime() * 1000L;
        int hour = TimeUtils.getHour(dateTimeMillis);
        final StringBuilder sb = new StringBuilder();
        // Compares only the hour of day with the current hour; a match shows the localized "now"
        // label and the highlight background instead of a formatted time.
        if (hour == TimeUtils.getCurrentHour()) {
            sb.append(context.getString(R.string.now));
            views.setInt(timeViewIds[index], "setBackgroundResource", R.drawable.widget_now_bg);
        } else {
            TemperatureFormatter.formatHour(dateTimeMillis, new StringCallback() {
                @Override
                public void onResult(String text) {
                    super.onResult(text);
                    // Clears first, so only the last text the callback delivers stays in the
                    // label.
                    sb.delete(0, sb.length());
                    sb.append(text);
                }
            });
            // A background of 0 removes the now highlight that this slot may have received in an
            // earlier update.
            views.setInt(timeViewIds[index], "setBackgroundResource", 0);
        }
        views.setTextViewText(timeViewIds[index], sb);
        String temper = formatTemperature(hourlyForecastBean, flags);
        views.setTextViewText(temperatureViewIds[index], temper);
        int resourceId = this.getWeatherIcon(hourlyForecastBean);
        views.setImageViewResource(weatherIconIds[index], resourceId);
    }

    public void bindHourlyList(Context context, RemoteViews views, int... flags) {
        List<HourlyForecastBean> hourlyList = WeatherStore.getHourlyForecasts();

        if (hourlyList == null || hourlyList.isEmpty()) {
            // 处理没有数据的情况
            return;
        }
        // Slots are filled from 0 to 5, as far as the list reaches.
        int startIndex = AppForeground.getStartIndex(hourlyList);

        // Binds entries from startIndex up to six further entries, stopping at the list's end, and
        // shifts each into slot i - startIndex. For example, with startIndex 3 and a size of 7,
        // entries 3 to 6 fill slots 0 to 3, and slots 4 and 5 keep their previous content.
        for (int i = startIndex; i < startIndex + weatherIconIds.length && i < hourlyList.size(); ++i) {
            HourlyForecastBean hourlyForecastBean = hourlyList.get(i);
            this.bindHourlyItem(context, views, hourlyForecastBean, i - startIndex, flags);
        }
    }

    public abstract void onNullAction(Context context);
    public abstract void onDotShow(Context context);
    public abstract void onSubAction(Context context);
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // After the framework handles the options change, a WidgetRefreshEvent is posted on the
        // default EventBus for any subscribers.
        EventBus.getDefault().post(new WidgetRefreshEvent());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass call comes first, so the standard widget broadcasts still reach onUpdate
        // and the other AppWidgetProvider callbacks before the custom actions below are checked.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if("com.norletro.forecast.sub".equals(action)){
            onSubAction(context);
        }else if ("com.norletro.forecast.null".equals(action)){
            onNullAction(context);
        }else if("com.norletro.forecast.dot".equals(action)){
            // A dot broadcast without the "dot_show" extra defaults to false and is handled like
            // the sub action.
            if (intent.getBooleanExtra("dot_show", false)) {
                onDotShow(context);
            } else {
                onSubAction(context);
            }
        }
        else if("com.norletro.forecast.data".equals(action)|| "com.norletro.forecast.unit".equals(action)){
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // getClass() resolves to the concrete subclass, so only that provider's own widget
            // instances are refreshed.
            onUpdate(context,appWidgetManager,appWidgetManager.getAppWidgetIds(new ComponentName(context,getClass())));
        }
    }
    /**
     * fengxiang_icon is a drawable resource id; it is decoded and rotated by the wind direction in
     * degrees before being set on R.id.fengxiang_icon.
     */
    public void setWindInfo(final Context context, int fengxiang_icon, final RemoteViews views, int... flags) {
        HourlyForecastBean hourlyForecastBean = getCurrentForecast();
        if (hourlyForecastBean == null) {
            return;
        }
        double wind_speed = 0;
        try {
            wind_speed = hourlyForecastBean.getWind().getSpeed().getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TemperatureFormatter.formatWindSpeed(wind_speed, new StringCallback() {
            @Override
            public void onResult(String left, String right) {
                super.onResult(left, right);
                views.setTextViewText(R.id.wind_speed, left);
                views.setTextViewText(R.id.wind_unit, right);
            }
        }, flags);
        double direction = 0;
        try {
            // Defaults to 0 when the direction is missing, which leaves the icon at its unrotated
            // orientation.
            direction = hourlyForecastBean.getWind().getDirection().getDegrees();
        } catch (Exception e) {
            e.printStackTrace();
        }
        views.setImageViewBitmap(R.id.fengxiang_icon, rotateBitmap(context, fengxiang_icon, direction));
    }

    public final Bitmap rotateBitmap(Context context, int resId, double rotationAngle) {
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), resId);
        Matrix matrix = new Matrix();
        // Rotating by angle - 360 gives the same orientation as rotating by angle, so 90 becomes
        // -270 and points the same way. The pivot is the bitmap's centre, found by integer
        // division.
        matrix.setRotate((float) (rotationAngle - 360), src.getWidth() / 2, src.getHeight() / 2);
        // The output keeps the source's width and height, so any part of the rotated image outside
        // that rectangle is cut off.
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        canvas.drawBitmap(src, matrix, paint);
        return result;
    }

    public void pushViews(Context context, RemoteViews remoteViews) {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, getClass());
        int[] ids = appWidgetManager.getAppWidgetIds(componentName);
        // With no placed instances of this provider, nothing is sent.
        if(ids == null || ids.length == 0){
            return;
        }
        // The same RemoteViews goes to every instance of this provider, so all of them show
        // identical content.
        appWidgetManager.updateAppWidget(ids, remoteViews);

    }

}
