/*
 * Binds the widgets screen: bind looks up the recycler and the title bar inside an inflated root,
 * wraps the title bar in its own binding and returns all three views, and inflate builds the
 * layout without a parent and then binds it.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.forecast.R;

/**
 * Binds activity_widgets.
 */
public final class ActivityWidgetsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutGuideTitleBinding titleBar;

  public ActivityWidgetsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull LayoutGuideTitleBinding titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return bind(inflater.inflate(R.layout.activity_widgets, null, false));
  }

  @NonNull
  public static ActivityWidgetsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      LayoutGuideTitleBinding titleBar = LayoutGuideTitleBinding.bind(titleBarView);

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityWidgetsBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
