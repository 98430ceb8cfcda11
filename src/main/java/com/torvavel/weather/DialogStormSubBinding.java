/*
 * Binds the dialog_storm_sub layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up eight child views by id and stores them, with the root, in a new
 * instance. Callers reach the dialog's icons, texts and watch row through the final fields and
 * give getRoot to the dialog. A layout that lacks any of the ids fails in bind, so no binding is
 * built with null fields.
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

public final class DialogStormSubBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adsIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout layoutWatch;

  @NonNull
  public final ImageView radarIcon;

  @NonNull
  public final TextView radarText;

  @NonNull
  public final ImageView stormIcon;

  @NonNull
  public final TextView tvPurchase;

  public DialogStormSubBinding(@NonNull LinearLayout rootView, @NonNull ImageView adsIcon,
      @NonNull ImageView closeIcon, @NonNull ImageView imgBg, @NonNull LinearLayout layoutWatch,
      @NonNull ImageView radarIcon, @NonNull TextView radarText, @NonNull ImageView stormIcon,
      @NonNull TextView tvPurchase) {
    this.rootView = rootView;
    this.adsIcon = adsIcon;
    this.closeIcon = closeIcon;
    this.imgBg = imgBg;
    this.layoutWatch = layoutWatch;
    this.radarIcon = radarIcon;
    this.radarText = radarText;
    this.stormIcon = stormIcon;
    this.tvPurchase = tvPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent container, so nothing is attached and the layout's own root is
   * returned.
   */
  @NonNull
  public static DialogStormSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStormSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attaching is asked for, so the call returns the layout
    // root rather than the parent. The root is then added by hand, and bind receives the view it
    // expects.
    View root = inflater.inflate(R.layout.dialog_storm_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order. The first one not found under rootView ends the lookup, so
   * the exception names only that id, even when later ids are also absent.
   */
  @NonNull
  public static DialogStormSubBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.ads_icon;
      ImageView adsIcon = ViewBindings.findChildViewById(rootView, id);
      if (adsIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.layout_watch;
      LinearLayout layoutWatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatch == null) {
        break missingId;
      }

      id = R.id.radar_icon;
      ImageView radarIcon = ViewBindings.findChildViewById(rootView, id);
      if (radarIcon == null) {
        break missingId;
      }

      id = R.id.radar_text;
      TextView radarText = ViewBindings.findChildViewById(rootView, id);
      if (radarText == null) {
        break missingId;
      }

      id = R.id.storm_icon;
      ImageView stormIcon = ViewBindings.findChildViewById(rootView, id);
      if (stormIcon == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      // rootView must be the layout's root LinearLayout; any other view type throws
      // ClassCastException here.
      return new DialogStormSubBinding((LinearLayout) rootView, adsIcon, closeIcon, imgBg,
          layoutWatch, radarIcon, radarText, stormIcon, tvPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
