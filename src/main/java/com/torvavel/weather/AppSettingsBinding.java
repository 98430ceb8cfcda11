/*
 * Binds the app settings screen: bind finds the toolbar and the recycler in an inflated root,
 * wraps the toolbar in LayoutTitleBackBinding and returns the three views. The inflate methods
 * build the layout and then bind it, attaching it to a parent only on request.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.forecast.R;

/**
 * Binds the views of activity_app_settings.
 */
public final class AppSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBackBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  public AppSettingsBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleBackBinding toolbar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand lets the parent supply layout params
    // while bind still receives the new root, not the parent.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      LayoutTitleBackBinding toolbar = LayoutTitleBackBinding.bind(toolbarView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new AppSettingsBinding((LinearLayout) rootView, toolbar, recyclerView);
    }
    // The message carries the full resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
