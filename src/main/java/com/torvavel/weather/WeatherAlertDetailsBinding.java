/*
 * Wraps the inflated alert-details layout in typed fields for its list and back-arrow title bar.
 * inflate creates the layout without a parent and hands it to bind. bind finds each required view
 * by id and throws if one is absent, so once an instance exists none of its fields is null.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.forecast.R;

/**
 * Binds activity_weather_alert_details.
 */
public final class WeatherAlertDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView alertList;

  @NonNull
  public final LayoutTitleBackBinding titleBar;

  public WeatherAlertDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView alertList, @NonNull LayoutTitleBackBinding titleBar) {
    this.rootView = rootView;
    this.alertList = alertList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAlertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Because there is no parent, the root's own layout_ attributes are not applied; the caller
    // attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_weather_alert_details, null, false));
  }

  @NonNull
  public static WeatherAlertDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alert_list;
      RecyclerView alertList = ViewBindings.findChildViewById(rootView, id);
      if (alertList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is a layout of its own, so the found view goes to
      // LayoutTitleBackBinding.bind, which wraps its children.
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      LayoutTitleBackBinding titleBar = LayoutTitleBackBinding.bind(titleBarView);

      // The cast requires the inflated root to be a LinearLayout.
      return new WeatherAlertDetailsBinding((LinearLayout) rootView, alertList, titleBar);
    }
    // getResourceName gives a name such as package:id/alert_list, so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
