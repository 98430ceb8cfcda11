/*
 * Gives typed access to the manage-places screen on three nested levels. The FrameLayout root
 * holds a content include, bound by Content. Content holds the empty-state layout, the locate
 * button, the place list and a toolbar include bound by Toolbar. Each level's bind looks up its
 * ids in order under its own root and throws a NullPointerException naming the first missing one,
 * so a failure deep in Toolbar surfaces from the outer bind call. EmptyLayout has no bind method
 * and wraps its view directly, checking no children.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.forecast.R;

/**
 * Binds activity_manage_location: the toolbar, the place list, its empty state and the locate
 * button, all inside content.
 */
public final class ActivityManageLocationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Every other view is reached through content, e.g. content.toolbar.doneButton; nothing else
   * under the root is bound here.
   */
  @NonNull
  public final Content content;

  public ActivityManageLocationBinding(@NonNull FrameLayout rootView, @NonNull Content content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and not attached; the caller places getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_manage_location, null, false));
  }

  @NonNull
  public static ActivityManageLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // content is the only id checked at this level; everything else is checked inside
      // Content.bind.
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Any NullPointerException thrown from here names an id inside content or its toolbar, never
      // content itself.
      Content content = Content.bind(contentView);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityManageLocationBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binding for the content include, whose root must be a LinearLayout.
   */
  public static final class Content implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final TextView locateButton;

    @NonNull
    public final RecyclerView placeList;

    /**
     * This is the nested Toolbar binding declared below, not the androidx Toolbar widget.
     */
    @NonNull
    public final Toolbar toolbar;

    public Content(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout,
        @NonNull TextView locateButton, @NonNull RecyclerView placeList,
        @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.emptyLayout = emptyLayout;
      this.locateButton = locateButton;
      this.placeList = placeList;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static Content bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
        // Checks run in the order empty_layout, locate_button, place_list, toolbar; if both
        // locate_button and toolbar are missing, the error names locate_button.
        id = R.id.empty_layout;
        View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (emptyLayoutView == null) {
          break missingId;
        }
        // Wrapped with the constructor instead of a bind call; if this view is not a LinearLayout,
        // the cast throws ClassCastException before the later ids are checked.
        EmptyLayout emptyLayout = new EmptyLayout((LinearLayout) emptyLayoutView);

        id = R.id.locate_button;
        TextView locateButton = ViewBindings.findChildViewById(rootView, id);
        if (locateButton == null) {
          break missingId;
        }

        id = R.id.place_list;
        RecyclerView placeList = ViewBindings.findChildViewById(rootView, id);
        if (placeList == null) {
          break missingId;
        }

        id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
          break missingId;
        }
        // Toolbar.bind runs last, so its own missing ids are reported only after every other
        // content id has been found.
        Toolbar toolbar = Toolbar.bind(toolbarView);

        // The content root must be a LinearLayout, or this cast throws ClassCastException.
        return new Content((LinearLayout) rootView, emptyLayout, locateButton, placeList, toolbar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Binding for the toolbar include: a RelativeLayout root with add, back and done image buttons
   * and a title TextView.
   */
  public static final class Toolbar implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView addButton;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView doneButton;

    @NonNull
    public final TextView titleView;

    public Toolbar(@NonNull RelativeLayout rootView, @NonNull ImageView addButton,
        @NonNull ImageView backButton, @NonNull ImageView doneButton,
        @NonNull TextView titleView) {
      this.rootView = rootView;
      this.addButton = addButton;
      this.backButton = backButton;
      this.doneButton = doneButton;
      this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static Toolbar bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
        // Checked in the order add_button, back_button, done_button, title_view; the first one
        // missing is named in the exception.
        id = R.id.add_button;
        ImageView addButton = ViewBindings.findChildViewById(rootView, id);
        if (addButton == null) {
          break missingId;
        }

        id = R.id.back_button;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
          break missingId;
        }

        id = R.id.done_button;
        ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
        if (doneButton == null) {
          break missingId;
        }

        id = R.id.title_view;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

        // The toolbar root must be a RelativeLayout, or this cast throws ClassCastException after
        // all four lookups have passed.
        return new Toolbar((RelativeLayout) rootView, addButton, backButton, doneButton,
            titleView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Holds only the empty-state root, with no child views bound and no bind or inflate method, so
   * Content builds it with the constructor.
   */
  public static final class EmptyLayout implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public EmptyLayout(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }
}
