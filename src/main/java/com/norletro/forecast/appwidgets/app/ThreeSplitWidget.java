/*
 * Serves as the split-layout version of the combined widget. It inherits applyWeatherState from
 * ThreeMergeWidget but overrides each entry point so they build the split layout and its action
 * string. Its updateWidgetViews fills the same fields as the merged widget in a different order
 * and passes the big circle drawable to setWindInfo.
 */
package com.norletro.forecast.appwidgets.app;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.torvavel.weather.PlanUtils;
import com.torvavel.weather.WeatherStore;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

/**
 * Combined weather widget using the split layout.
 */
public class ThreeSplitWidget extends ThreeMergeWidget {

	/**
	 * Hides the dot on the split layout and refreshes; a null views ends the refresh without a
	 * push.
	 */
	@Override
	public void onSubAction(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_split,
				"com.norletro.forecast.widget_split.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.GONE);
		}
		updateWidgetViews(context, views);
	}
	
	
	/**
	 * Only passes through to ThreeMergeWidget.onDisabled.
	 */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	/**
	 * Does not call super.onUpdate, so ThreeMergeWidget's onUpdate and the base onUpdate are both
	 * skipped. The split layout is built with main_layout shown and tips hidden.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_split,
				"com.norletro.forecast.widget_split.start");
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
	 * Shows the dot, then runs the full refresh on the split layout.
	 */
	@Override
	public void onDotShow(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_split,
				"com.norletro.forecast.widget_split.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.VISIBLE);
		}
		updateWidgetViews(context, views);
	}

	/**
	 * Shows tips in place of main_layout and pushes directly.
	 */
	@Override
	public void onNullAction(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_split,
				"com.norletro.forecast.widget_split.start");
		if (views != null) {
			views.setViewVisibility(R.id.main_layout, View.GONE);
			views.setViewVisibility(R.id.tips, View.VISIBLE);
		}
		pushViews(context, views);
	}

	/**
	 * setRealTemperature runs before updateCurrentWeather here, and the wind line uses
	 * icon_circle_big.
	 */
	@Override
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
		setRealTemperature(views);

		updateCurrentWeather(views);
		bindHourlyList(context, views);
		setVisibilityAndHumidity(views);
		setWindInfo(context, R.drawable.icon_circle_big, views);
		pushViews(context, views);
	}

}
