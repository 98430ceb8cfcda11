/*
 * Wraps the single FrameLayout root of activity_start. inflate builds the layout without a parent,
 * and bind checks and casts the root.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.norletro.forecast.R;

/**
 * Binds activity_start, the empty screen of StartAct.
 */
public final class StartBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public StartBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from any container.
    return bind(inflater.inflate(R.layout.activity_start, null, false));
  }

  @NonNull
  public static StartBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root element must be a FrameLayout, or this cast throws.
    return new StartBinding((FrameLayout) rootView);
  }
}
