/*
 * Wraps an inflated guide title bar so that its back button and title are typed fields, looked up
 * once. bind is the only factory that checks the views; the public constructor takes them as
 * given. bind looks up back_button and then title under the root, and it either returns the
 * binding or throws NullPointerException naming the first missing id.
 */
package com.torvavel.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norletro.forecast.R;

/**
 * Binds the widget guide title bar (layout_guide_title).
 */
public final class LayoutGuideTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  public LayoutGuideTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires rootView to be the RelativeLayout at the top of the layout itself; a
      // child view or another root type throws ClassCastException.
      return new LayoutGuideTitleBinding((RelativeLayout) rootView, backButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
