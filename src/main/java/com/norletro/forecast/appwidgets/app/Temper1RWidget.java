/*
 * Serves as the right-aligned variant of the temperature widget. It reuses applyWeatherState and
 * bindTimeText from Temper1LWidget but overrides every entry point so they build the right-aligned
 * layout and its own action string. Its updateWidgetViews leaves out the temperature range.
 * onReceive adds a step on update broadcasts: it looks up every instance of this class and runs
 * onUpdate for them.
 */
package com.norletro.forecast.appwidgets.app;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.torvavel.weather.PlanUtils;
import com.torvavel.weather.WeatherStore;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

/**
 * Temperature widget using the right-aligned layout.
 */
public class Temper1RWidget extends Temper1LWidget {
	
	/**
	 * This matches the parent's version except for the layout and action string, so the dot is
	 * hidden on the right-aligned views.
	 */
	@Override
	public void onSubAction(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_temper_r,
				"com.norletro.forecast.widget_right_temperature.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.GONE);
		}
		updateWidgetViews(context, views);
	}
	
	/**
	 * After the base handling, an update broadcast triggers onUpdate for all ids registered under
	 * the runtime class. Because getClass() is used, a subclass would get its own ids rather than
	 * this class's.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
			AppWidgetManager man = AppWidgetManager.getInstance(context);
			int[] ids = man.getAppWidgetIds(new ComponentName(context,
					getClass()));
			onUpdate(context, man, ids);
		}
	}


	/**
	 * This version does not call super.onUpdate, so neither Temper1LWidget.onUpdate nor the base
	 * provider's onUpdate runs. Only the right-aligned layout is built and refreshed.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_temper_r,
				"com.norletro.forecast.widget_right_temperature.start");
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
	 * Shows the dot on the right-aligned views before the full refresh.
	 */
	@Override
	public void onDotShow(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_temper_r,
				"com.norletro.forecast.widget_right_temperature.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.VISIBLE);
		}
		updateWidgetViews(context, views);
	}

	/**
	 * Shows tips in place of main_layout and pushes directly, which avoids re-entering
	 * updateWidgetViews.
	 */
	@Override
	public void onNullAction(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_temper_r,
				"com.norletro.forecast.widget_right_temperature.start");
		if (views != null) {
			views.setViewVisibility(R.id.main_layout, View.GONE);
			views.setViewVisibility(R.id.tips, View.VISIBLE);
		}
		pushViews(context, views);
	}

	/**
	 * Uses the same guard as the parent, but the fill steps skip setTemperatureRange.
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
		setTemperatureText(views);
		setCityName(views);
		bindTimeText(context, views);
		updateCurrentWeather(views);
		pushViews(context, views);
	}
}
