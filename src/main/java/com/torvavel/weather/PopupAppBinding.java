/*
 * Finds the twenty required children of popup_app once and keeps them, with the LinearLayout root,
 * as final fields, so callers skip repeated lookups. A binding comes from inflate, which ends in
 * bind, or from bind on a view that is already inflated. Either way the result has every field
 * filled, or an exception is thrown. The binding keeps no other state and never refreshes its
 * references, so it matches only the view tree it was made from.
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
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.forecast.R;

/**
 * Binds the views of popup_app.
 */
public final class PopupAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView cityName;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View contentPanel;

  @NonNull
  public final View alertPanel;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView primaryValue;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final TextView secondaryValue;

  @NonNull
  public final View expandTrigger;

  @NonNull
  public final View hourlyPanel;

  @NonNull
  public final RecyclerView detailsList;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View shareButton;

  @NonNull
  public final View detailsButton;

  @NonNull
  public final View openAppButton;

  /**
   * Assigns only and checks nothing, so any caller other than bind must pass the right non-null
   * views itself.
   */
  public PopupAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView timeText,
      @NonNull TextView cityName,
      @NonNull View contentPanel,
      @NonNull View alertPanel,
      @NonNull ImageView alertIcon,
      @NonNull TextView alertTitle,
      @NonNull TextView alertDescription,
      @NonNull TextView primaryLabel,
      @NonNull TextView primaryValue,
      @NonNull TextView secondaryLabel,
      @NonNull TextView secondaryValue,
      @NonNull View expandTrigger,
      @NonNull View hourlyPanel,
      @NonNull RecyclerView detailsList,
      @NonNull View emptyView,
      @NonNull View shareButton,
      @NonNull View detailsButton,
      @NonNull View openAppButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.cityName = cityName;
    this.contentPanel = contentPanel;
    this.alertPanel = alertPanel;
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
    this.alertDescription = alertDescription;
    this.primaryLabel = primaryLabel;
    this.primaryValue = primaryValue;
    this.secondaryLabel = secondaryLabel;
    this.secondaryValue = secondaryValue;
    this.expandTrigger = expandTrigger;
    this.hourlyPanel = hourlyPanel;
    this.detailsList = detailsList;
    this.emptyView = emptyView;
    this.shareButton = shareButton;
    this.detailsButton = detailsButton;
    this.openAppButton = openAppButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, ready for setContentView or for adding to a
    // container.
    return rootView;
  }

  @NonNull
  public static PopupAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is not attached and its XML layout params are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root afterwards, so inflate returns
    // the root itself rather than the parent and bind receives the right view, while passing the
    // parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.popup_app, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAppBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left, id holds the one that failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view: if both title_text and
      // share_button are absent, only title_text is reported.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.content_panel;
      View contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.alert_panel;
      View alertPanel = ViewBindings.findChildViewById(rootView, id);
      if (alertPanel == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.alert_description;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.primary_label;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.primary_value;
      TextView primaryValue = ViewBindings.findChildViewById(rootView, id);
      if (primaryValue == null) {
        break missingId;
      }

      id = R.id.secondary_label;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.secondary_value;
      TextView secondaryValue = ViewBindings.findChildViewById(rootView, id);
      if (secondaryValue == null) {
        break missingId;
      }

      id = R.id.expand_trigger;
      View expandTrigger = ViewBindings.findChildViewById(rootView, id);
      if (expandTrigger == null) {
        break missingId;
      }

      id = R.id.hourly_panel;
      View hourlyPanel = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPanel == null) {
        break missingId;
      }

      // The only RecyclerView among the children; bind sets no adapter or layout manager on it, so
      // the caller must.
      id = R.id.details_list;
      RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.share_button;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.details_button;
      View detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.open_app_button;
      View openAppButton = ViewBindings.findChildViewById(rootView, id);
      if (openAppButton == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is cast to LinearLayout here, so
      // a different root type fails with ClassCastException after every lookup has passed.
      return new PopupAppBinding((LinearLayout) rootView, titleText, subtitleText, timeText,
          cityName, contentPanel, alertPanel, alertIcon, alertTitle, alertDescription,
          primaryLabel, primaryValue, secondaryLabel, secondaryValue, expandTrigger, hourlyPanel,
          detailsList, emptyView, shareButton, detailsButton, openAppButton);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resource exception, for a layout that lacks a
    // required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
