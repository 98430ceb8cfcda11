/*
 * Serves as the right-icon variant of TwoMiddleIconWidget. It inherits that class's
 * applyWeatherState and updateWidgetViews, so the fields filled are the same. Every entry point it
 * overrides builds the right-icon layout and its action string instead of the middle-icon ones.
 */
package com.norletro.forecast.appwidgets.app;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

/**
 * Weather widget with the icon on the right.
 */
public class TwoRightIconWidget extends TwoMiddleIconWidget {

	/**
	 * Hides the dot on the right-icon layout and refreshes through the inherited
	 * updateWidgetViews.
	 */
	@Override
	public void onSubAction(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_icon_r,
				"com.norletro.forecast.widget_right_icon.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.GONE);
		}
		updateWidgetViews(context, views);
	}

	/**
	 * Only passes through to the parent's onDisabled.
	 */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	/**
	 * Does not call super.onUpdate, so neither TwoMiddleIconWidget.onUpdate nor the base
	 * provider's onUpdate runs.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_icon_r,
				"com.norletro.forecast.widget_right_icon.start");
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
	 * Shows the dot on the right-icon layout before refreshing.
	 */
	@Override
	public void onDotShow(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_icon_r,
				"com.norletro.forecast.widget_right_icon.start");
		if (views != null) {
			views.setViewVisibility(R.id.dot, View.VISIBLE);
		}
		updateWidgetViews(context, views);
	}

	/**
	 * Shows tips in place of main_layout on the right-icon layout and pushes directly. The
	 * inherited updateWidgetViews reaches this method when the data check fails.
	 */
	@Override
	public void onNullAction(Context context) {
		RemoteViews views = createRemoteViews(context,
				R.layout.widget_view_icon_r,
				"com.norletro.forecast.widget_right_icon.start");
		if (views != null) {
			views.setViewVisibility(R.id.main_layout, View.GONE);
			views.setViewVisibility(R.id.tips, View.VISIBLE);
		}
		pushViews(context, views);
	}
}
