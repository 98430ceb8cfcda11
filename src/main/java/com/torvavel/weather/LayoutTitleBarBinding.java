/*
 * Looks up the three views of the title bar once and keeps them as typed fields. bind checks
 * iv_back, iv_right and tv_title in that order under the root, and it builds the binding only when
 * all three exist. If any is absent, bind throws NullPointerException naming that id, so a layout
 * that lacks both iv_right and tv_title reports iv_right.
 */
package com.torvavel.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norletro.forecast.R;

/**
 * Binds the title bar with back button, title and right-hand button (layout_title_bar).
 */
public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvTitle;

  public LayoutTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the passed root is the RelativeLayout at the top of the layout; any other
      // view type throws ClassCastException.
      return new LayoutTitleBarBinding((RelativeLayout) rootView, ivBack, ivRight, tvTitle);
    }
    // getResourceName gives the readable name of the id for the message, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
