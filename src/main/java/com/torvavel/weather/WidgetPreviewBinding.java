/*
 * Gives typed access to the widget_preview layout. inflate builds the layout without attaching it
 * and hands the root to bind. bind looks up the container and the title by id, and builds the
 * binding only when both are found; otherwise it throws with the missing view's resource name.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norletro.forecast.R;

/**
 * Binds widget_preview: a title over the container that holds one widget's preview.
 */
public final class WidgetPreviewBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to LinearLayout, so a root of another type fails at
   * that cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  public WidgetPreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterward, so the binding is returned either
    // way. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The return skips the error path below the block.
      return new WidgetPreviewBinding((LinearLayout) rootView, container, title);
    }
    // id still holds the failed lookup's id, so a layout missing only the title reports the
    // title's resource name, not the container's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
