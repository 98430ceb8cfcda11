/*
 * Binds the date, icon and temperature-range views of one daily-card entry; inflate creates the
 * row and delegates to bind, which finds each child by id and fails on the first absent one.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norletro.forecast.R;

/**
 * Binds the views of item_daily_forecast, one day of the main page's daily card.
 */
public final class ItemDailyForecastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView temperatureText;

  public ItemDailyForecastBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView weatherIcon, @NonNull TextView temperatureText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.weatherIcon = weatherIcon;
    this.temperatureText = temperatureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so layout params come from parent while adding stays
    // under this method's control; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyForecastBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left with break at the first missing view, keeping that view's id for
    // the error; with only daily_temperature_range absent, id holds it when the exception is
    // built.
    missingId: {
      id = R.id.daily_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.daily_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.daily_temperature_range;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemDailyForecastBinding((LinearLayout) rootView, dateText, weatherIcon,
          temperatureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
