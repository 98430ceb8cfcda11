/*
 * Drives the merged combined weather widget. Each entry point builds the merged layout, adjusts
 * the dot, main_layout and tips views, and either pushes the result or passes it to
 * updateWidgetViews. When the WeatherStore hourly data and selected city pass the check,
 * updateWidgetViews fills in city, temperatures, current weather, the hourly list, visibility and
 * humidity, real temperature and wind. If the check fails, it falls back to onNullAction, which
 * shows tips. applyWeatherState writes the icon chosen by getWeatherIconId and the condition text.
 */
package com.norletro.forecast.appwidgets.app;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.torvavel.weather.PlanUtils;
import com.torvavel.weather.WeatherIconUtils;
import com.torvavel.weather.WeatherStore;
import com.torvavel.weather.WeatherWidgetProvider;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

/**
 * Combined weather widget using the merged layout.
 */
public class ThreeMergeWidget extends WeatherWidgetProvider {

	/**
	 * Hides the dot, then refreshes; a null views from createRemoteViews stops the refresh without
	 * pushing anything.
	 */
	@Override
	public void onSubAction(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_merge,
				"com.norletro.forecast.widget_merge.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.GONE);
		}
		updateWidgetViews(context, views);
	}

	/**
	 * The icon is resolved from the code, precipitation, daylight and condition text before it is
	 * set alongside the text.
	 */
	@Override
	public void applyWeatherState(RemoteViews views, String now, int code,
			double precipitation, boolean isDayLight) {
		int iconId = WeatherIconUtils.getWeatherIconId(code, precipitation, isDayLight,
				now);
		views.setImageViewResource(R.id.weather_icon, iconId);
		views.setTextViewText(R.id.weather, now);
	}

	/**
	 * Passes straight through to the base provider.
	 */
	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
				newOptions);
	}

	/**
	 * Passes straight through to the base provider.
	 */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	/**
	 * The base onUpdate runs before the merged layout is rebuilt with main_layout visible and tips
	 * hidden.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_merge,
				"com.norletro.forecast.widget_merge.start");
		// The dot is hidden only when the cached flag is set.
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
	 * Shows the dot, then runs the full refresh.
	 */
	@Override
	public void onDotShow(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_merge,
				"com.norletro.forecast.widget_merge.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.VISIBLE);
		}
		updateWidgetViews(context, views);
	}

	/**
	 * Switches the widget to tips and pushes without calling updateWidgetViews, so the fallback
	 * cannot repeat the data check.
	 */
	@Override
	public void onNullAction(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_merge,
				"com.norletro.forecast.widget_merge.start");
		if (views != null) {
			views.setViewVisibility(R.id.main_layout, View.GONE);
			views.setViewVisibility(R.id.tips, View.VISIBLE);
		}
		pushViews(context, views);
	}

	/**
	 * A null views returns without pushing, and a failed data check goes to onNullAction.
	 * Otherwise all fields are filled on the same views and pushed once at the end.
	 */
	public void updateWidgetViews(Context context, RemoteViews views) {
		if (views == null) {
			return;
		}
		if (!PlanUtils.isDataValid(WeatherStore.getHourlyForecasts())
				|| WeatherStore.getSelectedCity() == null) {
			onNullAction(context);
			return;
		}

		setCityName(views);
		setTemperatureText(views);
		setTemperatureRange(views);
		updateCurrentWeather(views);
		bindHourlyList(context, views);
		setVisibilityAndHumidity(views);
		setRealTemperature(views);
		// setWindInfo receives the small circle drawable here, whereas the split variant passes
		// the big one.
		setWindInfo(context, R.drawable.icon_circle_small, views);
		pushViews(context, views);
	}


}
