/*
 * Gives typed access to the website screen: a back-arrow toolbar and a WebViewLayout container.
 * Both inflate variants end in bind. bind finds toolbar, then web_container, below the root and
 * throws a NullPointerException naming the first id that is absent.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norletro.forecast.appwidgets.views.WebViewLayout;
import com.norletro.forecast.R;

/**
 * Binds the views of activity_website.
 */
public final class WebsiteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBackBinding toolbar;

  @NonNull
  public final WebViewLayout webContainer;

  public WebsiteBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleBackBinding toolbar, @NonNull WebViewLayout webContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and the root is added afterwards, so bind sees the
    // same root either way. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebsiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own LayoutTitleBackBinding, which checks the views
      // inside it.
      LayoutTitleBackBinding toolbar = LayoutTitleBackBinding.bind(toolbarView);

      id = R.id.web_container;
      WebViewLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WebsiteBinding((LinearLayout) rootView, toolbar, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
