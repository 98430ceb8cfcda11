/*
 * Holds typed references to the gift-trigger layout's root and its two required children. inflate
 * builds the layout with no parent and hands it to bind, which looks each child up by id and stops
 * at the first one that is absent. When a child is absent, bind throws with that child's resource
 * name. The constructor only stores what bind found.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norletro.forecast.R;

/**
 * Binds activity_gift_trigger.
 */
public final class GiftTriggerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView giftImage;

  public GiftTriggerBinding(@NonNull FrameLayout rootView, @NonNull View closeButton,
      @NonNull ImageView giftImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.giftImage = giftImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent means the root is not attached anywhere, so the caller must add
    // getRoot() to a view hierarchy itself.
    return bind(inflater.inflate(R.layout.activity_gift_trigger, null, false));
  }

  @NonNull
  public static GiftTriggerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new GiftTriggerBinding((FrameLayout) rootView, closeButton, giftImage);
    }
    // This is reached only through break, so id still holds the id that failed, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
