/*
 * Binds one storm-detail row, an icon beside a value text; bind needs both detail_icon and
 * detail_value under the root and throws on the first absent, and inflate creates the row,
 * optionally adds it, then calls bind.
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
 * Binds one row of the storm details (item_storm_detail).
 */
public final class ItemStormDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView valueText;

  public ItemStormDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStormDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_storm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The row is already in parent when attachToParent was true, so a bind failure leaves an added
    // but unbound view.
    return bind(root);
  }

  @NonNull
  public static ItemStormDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon is checked before the value; if both are missing the message names detail_icon
      // only.
      id = R.id.detail_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.detail_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemStormDetailBinding((LinearLayout) rootView, iconView, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
