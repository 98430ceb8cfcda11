/*
 * Gives typed access to the daily-forecast screen: the day list, the temperature chart and the
 * title bar. bind checks daily_rv, then temperature_chart, then title_bar. It stops at the first
 * one that is absent and throws a NullPointerException named after it. An instance is built only
 * when all three are found.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.forecast.R;
import com.norletro.forecast.appwidgets.views.ForecastDailyWidgetView;

/**
 * Binds activity_weather_daily; the list is daily_rv inside the chart, which measures it.
 */
public final class WeatherDailyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDaily;

  @NonNull
  public final ForecastDailyWidgetView temperatureChart;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  public WeatherDailyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDaily,
      @NonNull ForecastDailyWidgetView temperatureChart, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.rvDaily = rvDaily;
    this.temperatureChart = temperatureChart;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the caller must place getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_weather_daily, null, false));
  }

  @NonNull
  public static WeatherDailyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.daily_rv;
      // The search starts from the root and covers all descendants, so daily_rv is found even
      // though it sits inside the chart.
      RecyclerView rvDaily = ViewBindings.findChildViewById(rootView, id);
      if (rvDaily == null) {
        break missingId;
      }

      id = R.id.temperature_chart;
      ForecastDailyWidgetView temperatureChart = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChart == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The found title-bar view is wrapped in its own LayoutTitleBarBinding.
      LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(titleBarView);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WeatherDailyBinding((LinearLayout) rootView, rvDaily, temperatureChart, titleBar);
    }
    // If both the list and the chart are missing, the message names daily_rv, because it is the
    // first id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
