/*
 * Binds a saved-place row with seven required children: delete, drag and main icons, the place
 * name, temperature, weather icon and weather text. bind finds them in that order under the root
 * and throws naming the first one absent; inflate builds the row and calls bind, so both fail the
 * same way.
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
 * Binds the views of item_place, one saved place in the manage list.
 */
public final class ItemPlaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final ImageView mainIcon;

  @NonNull
  public final TextView placeNameText;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView weatherText;

  /**
   * Eight references taken as given; arguments follow the field order, and the four ImageViews and
   * three TextViews are easy to swap since their types match.
   */
  public ItemPlaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteIcon,
      @NonNull ImageView dragIcon, @NonNull ImageView mainIcon, @NonNull TextView placeNameText,
      @NonNull TextView temperatureText, @NonNull ImageView weatherIcon,
      @NonNull TextView weatherText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.dragIcon = dragIcon;
    this.mainIcon = mainIcon;
    this.placeNameText = placeNameText;
    this.temperatureText = temperatureText;
    this.weatherIcon = weatherIcon;
    this.weatherText = weatherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from parent while the add stays optional; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides the error message: a row lacking both drag_icon and weather_text
      // reports drag_icon, because the block is left at the second check.
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.main_icon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.place_name_text;
      TextView placeNameText = ViewBindings.findChildViewById(rootView, id);
      if (placeNameText == null) {
        break missingId;
      }

      id = R.id.temperature_text;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_text;
      TextView weatherText = ViewBindings.findChildViewById(rootView, id);
      if (weatherText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast throws ClassCastException
      // unless item_place's root is a LinearLayout.
      return new ItemPlaceBinding((LinearLayout) rootView, deleteIcon, dragIcon, mainIcon,
          placeNameText, temperatureText, weatherIcon, weatherText);
    }
    // The message ends with the full resource name, for example one ending in id/main_icon when
    // only main_icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
