/*
 * Looks up the splash layout's one required view once and keeps it, with the root, as final
 * fields.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.norletro.common.widget.WeatherSvgaView;
import com.norletro.forecast.R;

/**
 * Binds activity_opening, the splash screen of OpeningAct.
 */
public final class OpeningBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WeatherSvgaView svgaView;

  public OpeningBinding(@NonNull FrameLayout rootView, @NonNull WeatherSvgaView svgaView) {
    this.rootView = rootView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its XML layout params are dropped; the
    // caller must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_opening, null, false));
  }

  @NonNull
  public static OpeningBinding bind(@NonNull View rootView) {
    int id;
    // A missing svga_view breaks out of the labelled block to the exception naming that id;
    // otherwise the return inside the block is taken.
    missingId: {
      id = R.id.svga_view;
      WeatherSvgaView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }
      return new OpeningBinding((FrameLayout) rootView, svgaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
