/*
 * Binds one sign cell, an icon and a name, from item_horoscope_sign; bind looks up sign_icon then
 * sign_name and throws naming the first absent one, while inflate builds the cell and calls bind.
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
 * Binds one sign of the horoscope sign panel (item_horoscope_sign).
 */
public final class ItemHoroscopeSignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView signIcon;

  @NonNull
  public final TextView signName;

  public ItemHoroscopeSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView signIcon,
      @NonNull TextView signName) {
    this.rootView = rootView;
    this.signIcon = signIcon;
    this.signName = signName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHoroscopeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_horoscope_sign, parent, false);
    // Added after inflation, so bind below sees the same root whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHoroscopeSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the message: with both views missing, only sign_icon is reported since
      // the block exits at the first check.
      id = R.id.sign_icon;
      ImageView signIcon = ViewBindings.findChildViewById(rootView, id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.sign_name;
      TextView signName = ViewBindings.findChildViewById(rootView, id);
      if (signName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemHoroscopeSignBinding((LinearLayout) rootView, signIcon, signName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat here is plain concatenation; the exception type is NullPointerException even
    // though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
