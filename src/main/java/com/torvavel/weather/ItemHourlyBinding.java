/*
 * Binds the phrase, temperature and time views of one hourly row; inflate creates the row
 * unattached, optionally adds it, and hands it to bind, which requires all three children.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norletro.forecast.R;

/**
 * Binds one row of the hourly list (item_hourly).
 */
public final class ItemHourlyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView phraseText;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView timeText;

  public ItemHourlyBinding(@NonNull LinearLayout rootView, @NonNull TextView phraseText,
      @NonNull TextView temperatureText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.phraseText = phraseText;
    this.temperatureText = temperatureText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_hourly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returning bind's result means inflate throws the same missing-view error as bind.
    return bind(root);
  }

  @NonNull
  public static ItemHourlyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order phrase, temperature, time; a row lacking both hour_temperature and
      // hour_time reports only hour_temperature.
      id = R.id.hour_phrase;
      TextView phraseText = ViewBindings.findChildViewById(rootView, id);
      if (phraseText == null) {
        break missingId;
      }

      id = R.id.hour_temperature;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.hour_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires item_hourly's root to be a LinearLayout, else ClassCastException.
      return new ItemHourlyBinding((LinearLayout) rootView, phraseText, temperatureText, timeText);
    }
    // Builds a name such as one ending in id/hour_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
