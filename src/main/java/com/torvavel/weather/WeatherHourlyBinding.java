/*
 * Gives typed access to the hourly screen's list and title bar, built by bind from an inflated or
 * an existing root. The lookup order is rv_hourly, then title_bar. The first absent id ends the
 * labeled block and is reported in a NullPointerException.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.forecast.R;

/**
 * Binds activity_weather_hourly.
 */
public final class WeatherHourlyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHourly;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  public WeatherHourlyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvHourly,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.rvHourly = rvHourly;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent; the caller adds getRoot() to its window or
    // container.
    return bind(inflater.inflate(R.layout.activity_weather_hourly, null, false));
  }

  @NonNull
  public static WeatherHourlyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_hourly;
      RecyclerView rvHourly = ViewBindings.findChildViewById(rootView, id);
      if (rvHourly == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title-bar view is wrapped in its own binding, which runs its own checks inside that
      // view.
      LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(titleBarView);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WeatherHourlyBinding((LinearLayout) rootView, rvHourly, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
