/*
 * Binds a date cell whose layout root is itself the TextView, so there are no child lookups and no
 * missing-id error path.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norletro.forecast.R;

/**
 * Binds one date of the horoscope date bar (item_horoscope_date).
 */
public final class ItemHoroscopeDateBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemHoroscopeDateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHoroscopeDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_horoscope_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHoroscopeDateBinding bind(@NonNull View rootView) {
    // Without this check the cast would pass null through and the binding would hold a null root;
    // here it fails at once with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type throws ClassCastException.
    return new ItemHoroscopeDateBinding((TextView) rootView);
  }
}
