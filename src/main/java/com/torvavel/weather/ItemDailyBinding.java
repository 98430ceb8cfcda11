/*
 * Wraps the four required views of one daily row; bind looks each up by id under the given root
 * and throws if any is missing, and inflate builds the row first and then calls bind.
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
 * Binds one day of the daily list (item_daily).
 */
public final class ItemDailyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView phraseText;

  @NonNull
  public final TextView weekText;

  public ItemDailyBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView iconView, @NonNull TextView phraseText, @NonNull TextView weekText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.iconView = iconView;
    this.phraseText = phraseText;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws with the row already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ItemDailyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup so that, after a break, id still names the failed view;
      // if day_icon is absent, the block stops at the second step and the message names day_icon,
      // not day_date.
      id = R.id.day_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.day_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.day_phrase;
      TextView phraseText = ViewBindings.findChildViewById(rootView, id);
      if (phraseText == null) {
        break missingId;
      }

      id = R.id.day_week;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      // The cast assumes item_daily's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemDailyBinding((LinearLayout) rootView, dateText, iconView, phraseText,
          weekText);
    }
    // getResourceName returns the package:type/entry form, e.g. ending in id/day_phrase when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
