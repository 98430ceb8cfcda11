/*
 * Wraps the daily widget preview layout, whose root is itself the ImageView, either by inflating
 * the layout or by wrapping a view that already exists. Both paths end in bind.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norletro.forecast.R;

/**
 * Binds daily_widget, the preview image of the daily widget.
 */
public final class DailyWidgetBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public DailyWidgetBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind gets the layout's own root; attaching to the parent is
    // done by hand afterwards.
    View root = inflater.inflate(R.layout.daily_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyWidgetBinding bind(@NonNull View rootView) {
    // Checked despite @NonNull, since the annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an ImageView throws ClassCastException here.
    return new DailyWidgetBinding((ImageView) rootView);
  }
}
