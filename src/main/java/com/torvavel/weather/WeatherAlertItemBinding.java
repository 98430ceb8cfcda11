/*
 * Holds typed references to the root RelativeLayout and six child views of the weather alert item
 * layout. inflate creates the layout, attaches it to the parent if asked, and hands the root to
 * bind. bind looks up each required child by id and builds the binding only when every one is
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norletro.forecast.R;

public final class WeatherAlertItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alterDetailsTypeMsg;

  @NonNull
  public final TextView alterText;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final View line;

  @NonNull
  public final TextView startTime;

  public WeatherAlertItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alertIcon, @NonNull TextView alterDetailsTypeMsg,
      @NonNull TextView alterText, @NonNull TextView endTime, @NonNull View line,
      @NonNull TextView startTime) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alterDetailsTypeMsg = alterDetailsTypeMsg;
    this.alterText = alterText;
    this.endTime = endTime;
    this.line = line;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than the
    // parent, so bind gets the right view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_view_weather_alert, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAlertItemBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so the failure path can report exactly which view
    // was absent.
    int id;
    // Every break from this labeled block skips the constructor and falls through to the error
    // below.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alter_details_type_msg;
      TextView alterDetailsTypeMsg = ViewBindings.findChildViewById(rootView, id);
      if (alterDetailsTypeMsg == null) {
        break missingId;
      }

      id = R.id.alter_text;
      TextView alterText = ViewBindings.findChildViewById(rootView, id);
      if (alterText == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a RelativeLayout; any other view type throws
      // ClassCastException.
      return new WeatherAlertItemBinding((RelativeLayout) rootView, alertIcon, alterDetailsTypeMsg,
          alterText, endTime, line, startTime);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
