/*
 * Drives a temperature widget built on the left-aligned temperature layout. Every entry point
 * builds its views with createRemoteViews, sets the visibility of the dot, main_layout and tips
 * views, and then either pushes them or hands them to updateWidgetViews. updateWidgetViews reads
 * the shared WeatherStore hourly forecasts and selected city. If either check fails, it switches
 * to onNullAction, which shows tips in place of the main layout. Otherwise it fills in
 * temperature, range, city, time and current weather through inherited helpers and then calls
 * pushViews.
 */
package com.norletro.forecast.appwidgets.app;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.torvavel.weather.PlanUtils;
import com.torvavel.weather.TimeUtils;
import com.torvavel.weather.WeatherIconUtils;
import com.torvavel.weather.WeatherStore;
import com.torvavel.weather.WeatherWidgetProvider;
import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

/**
 * Temperature widget using the left-aligned layout.
 */
public class Temper1LWidget extends WeatherWidgetProvider {

	/**
	 * Hides the dot and runs a full refresh. If createRemoteViews returns null, updateWidgetViews
	 * returns at once and nothing is pushed.
	 */
	@Override
	public void onSubAction(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_temper_l,
				"com.norletro.forecast.widget_left_temperature.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.GONE);
		}
		updateWidgetViews(context, views);
	}

	/**
	 * Writes the condition text and sets a weather image. The image comes from getWeatherImageId,
	 * not the getWeatherIconId used by the icon-style widgets.
	 */
	@Override
	public void applyWeatherState(RemoteViews views, String now, int code,
			double precipitation, boolean isDayLight) {
		views.setTextViewText(R.id.weather, now);
		views.setImageViewResource(R.id.weather_icon, WeatherIconUtils
				.getWeatherImageId(code, precipitation, isDayLight, now, 1));
	}

	/**
	 * Only delegates to the base provider; there is no layout-specific handling here.
	 */
	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
				newOptions);
	}

	/**
	 * The base onUpdate runs first. The layout is then rebuilt with main_layout shown and tips
	 * hidden, so a widget that was showing tips returns to its content. If the data is still
	 * unusable, updateWidgetViews sends it back to tips through onNullAction.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_temper_l,
				"com.norletro.forecast.widget_left_temperature.start");
		// The dot is hidden only when the cached flag is set. Otherwise its visibility is left as
		// the fresh layout defines it.
		if (NorleTroApp.isCachedFlag()) {
			views.setViewVisibility(R.id.dot, View.GONE);
		}
		if (views != null) {
			views.setViewVisibility(R.id.main_layout, View.VISIBLE);
			views.setViewVisibility(R.id.tips, View.GONE);
		}
		updateWidgetViews(context, views);
	}

	/**
	 * Shows the dot and then runs the same full refresh as the other entry points.
	 */
	@Override
	public void onDotShow(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_temper_l,
				"com.norletro.forecast.widget_left_temperature.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.VISIBLE);
		}
		updateWidgetViews(context, views);
	}

	/**
	 * Shows tips and hides main_layout. It pushes directly instead of calling updateWidgetViews,
	 * so this fallback cannot loop back into the data check that led here.
	 */
	@Override
	public void onNullAction(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_temper_l,
				"com.norletro.forecast.widget_left_temperature.start");
		if (views != null) {
			views.setViewVisibility(R.id.main_layout, View.GONE);
			views.setViewVisibility(R.id.tips, View.VISIBLE);
		}
		pushViews(context, views);
	}

	/**
	 * Order matters: a null views ends silently, then the data check runs, and only then are the
	 * helpers filled and pushed once at the end.
	 */
	public void updateWidgetViews(Context context, RemoteViews views) {
		if (views == null) {
			return;
		}
		// Both a valid hourly forecast list and a selected city are required. If either is
		// missing, the passed views are dropped because onNullAction builds its own.
		if (!PlanUtils.isDataValid(WeatherStore.getHourlyForecasts())
				|| WeatherStore.getSelectedCity() == null) {
			onNullAction(context);
			return;
		} 
		setTemperatureText(views);
		setTemperatureRange(views);
		setCityName(views);
		bindTimeText(context, views);
		
		updateCurrentWeather(views);
				
		pushViews(context, views);
	}

	/**
	 * Writes the date and time of the current hourly forecast. When there is none, the time text
	 * keeps whatever the layout already holds.
	 */
	public void bindTimeText(Context context, RemoteViews views) {
		HourlyForecastBean hourlyForecastBean = getCurrentForecast();
		if (hourlyForecastBean == null) {
			return;
		}

		// Epoch seconds become milliseconds; for example, 60 becomes 60000. The long literal keeps
		// the multiplication in long arithmetic.
		long timestamp = hourlyForecastBean.getEpochDateTime() * 1000L;
		String time = TimeUtils.formatTime(context, timestamp);

		// The date comes first, then a single space, then the time.
		views.setTextViewText(R.id.time, TimeUtils.formatDate(context, timestamp) + " " + time);
	}
}
