/*
 * Holds typed references to the views of the radar trial layout: a ConstraintLayout root, a nested
 * trial ConstraintLayout, an icon, a title, a more-forecast row and an unlock button. Callers
 * inflate the layout themselves and pass its root to bind. bind looks up all six children by ID
 * and returns the binding only when every one is found.
 */
package com.torvavel.weather;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norletro.forecast.R;

public final class RadarTrialViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView moreForecastButton;

  public final LinearLayout moreLayout;

  public final ImageView radarIcon;

  public final ConstraintLayout radarTrialLayout;

  public final TextView radarUnblockTitle;

  public final Button unlockButton;

  public RadarTrialViewBinding(ConstraintLayout rootView,
      TextView moreForecastButton, LinearLayout moreLayout,
      ImageView radarIcon, ConstraintLayout radarTrialLayout,
      TextView radarUnblockTitle, Button unlockButton) {
    this.rootView = rootView;
    this.moreForecastButton = moreForecastButton;
    this.moreLayout = moreLayout;
    this.radarIcon = radarIcon;
    this.radarTrialLayout = radarTrialLayout;
    this.radarUnblockTitle = radarUnblockTitle;
    this.unlockButton = unlockButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RadarTrialViewBinding bind(View rootView) {
    int id;
    // The lookups run in a fixed order, each setting id first, so a break always reports the first
    // absent view. Views later in the list are then never searched.
    missingId: {
      id = R.id.more_forecast_btn;
      TextView moreForecastButton = ViewBindings.findChildViewById(rootView, id);
      if (moreForecastButton == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.radar_icon;
      ImageView radarIcon = ViewBindings.findChildViewById(rootView, id);
      if (radarIcon == null) {
        break missingId;
      }

      id = R.id.radar_trial_layout;
      ConstraintLayout radarTrialLayout = ViewBindings.findChildViewById(rootView, id);
      if (radarTrialLayout == null) {
        break missingId;
      }

      id = R.id.radar_unblock_title;
      TextView radarUnblockTitle = ViewBindings.findChildViewById(rootView, id);
      if (radarUnblockTitle == null) {
        break missingId;
      }

      id = R.id.unlock_btn;
      Button unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      // rootView is cast without a check, so the view passed in must itself be a ConstraintLayout;
      // any other type throws ClassCastException here.
      return new RadarTrialViewBinding((ConstraintLayout) rootView, moreForecastButton, moreLayout,
          radarIcon, radarTrialLayout, radarUnblockTitle, unlockButton);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // message identify the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
