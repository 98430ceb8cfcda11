/*
 * Drives a weather widget with a middle icon. Each entry point builds the middle-icon layout,
 * adjusts the dot, main_layout and tips views, and then refreshes or pushes. If WeatherStore has
 * valid hourly data and a selected city, updateWidgetViews fills temperature, range, city, current
 * weather and the hourly list. Otherwise it switches to onNullAction, which shows tips.
 * applyWeatherState sets the icon from getWeatherIconId and the condition text.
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
 * Weather widget with the icon in the middle.
 */
public class TwoMiddleIconWidget extends WeatherWidgetProvider {

	/**
	 * Hides the dot and refreshes; if createRemoteViews returns null, nothing is pushed.
	 */
	@Override
	public void onSubAction(Context context) {
		RemoteViews views = createRemoteViews(context, R.layout.widget_view_icon_m,
				"com.norletro.forecast.widget_middle_icon.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.GONE);
		}
		updateWidgetViews(context, views);
	}

	/**
	 * The icon id is derived from the code, precipitation, daylight and condition text, then set
	 * before the text.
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
	 * Only delegates to the base provider.
	 */
	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
				newOptions);
	}

	/**
	 * The base onUpdate runs first. The middle-icon layout is then rebuilt with main_layout shown
	 * and tips hidden before the data check.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_icon_m,
				"com.norletro.forecast.widget_middle_icon.start");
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
	 * Shows the dot, then refreshes the whole widget.
	 */
	@Override
	public void onDotShow(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_icon_m,
				"com.norletro.forecast.widget_middle_icon.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.VISIBLE);
		}
		updateWidgetViews(context, views);
	}

	/**
	 * Shows tips and pushes directly instead of calling updateWidgetViews, so this fallback does
	 * not repeat the data check.
	 */
	@Override
	public void onNullAction(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_icon_m,
				"com.norletro.forecast.widget_middle_icon.start");
		if (views != null) {
			views.setViewVisibility(R.id.main_layout, View.GONE);
			views.setViewVisibility(R.id.tips, View.VISIBLE);
		}
		pushViews(context, views);
	}

	/**
	 * This widget does not call bindTimeText, setRealTemperature, setVisibilityAndHumidity or
	 * setWindInfo. It fills only temperature, range, city, current weather and the hourly list,
	 * then pushes once.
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
		setTemperatureText(views);
		setTemperatureRange(views);
		setCityName(views);
		updateCurrentWeather(views);
		bindHourlyList(context, views);

		pushViews(context, views);
	}
	
	

}
