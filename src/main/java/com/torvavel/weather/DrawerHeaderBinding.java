/*
 * Gives typed access to the drawer header's views. inflate builds
 * R.layout.item_view_drawer_header, adds it to parent if asked, and passes the root to bind. bind
 * finds the icon, city and temperature views by id, in that order, and constructs the binding only
 * when all three exist. Otherwise it throws a NullPointerException naming the first missing id.
 * Code that already holds the inflated view calls bind directly.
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
 * Binds the views of item_view_drawer_header, the weather of the shown place atop the drawer.
 */
public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView temperature;

  public DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView cityName, @NonNull TextView temperature) {
    this.rootView = rootView;
    this.icon = icon;
    this.cityName = cityName;
    this.temperature = temperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root instead of
    // parent, and that root is what bind needs. Attaching is then done by addView, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so after a break id holds exactly the view
    // that was not found.
    missingId: {
      id = R.id.drawer_header_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.drawer_header_city;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.drawer_header_temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      // The root is cast, so bind requires a LinearLayout and throws ClassCastException for any
      // other view type.
      return new DrawerHeaderBinding((LinearLayout) rootView, icon, cityName, temperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
