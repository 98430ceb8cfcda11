/*
 * Gives typed access to the about-us layout's views. inflate builds the view tree, and bind finds
 * each required child by id, wrapping the toolbar include in its own LayoutTitleBackBinding. bind
 * stops at the first id it cannot find and throws a NullPointerException that names it, so a
 * layout edit that drops or renames one of these ids fails at bind time. getRoot returns the root
 * LinearLayout for the caller to show.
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
 * Binds the views of activity_about_us.
 */
public final class AboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBackBinding toolbar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final View termsItem;

  @NonNull
  public final View privacyItem;

  public AboutUsBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleBackBinding toolbar, @NonNull TextView versionText, @NonNull View termsItem, @NonNull View privacyItem) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.versionText = versionText;
    this.termsItem = termsItem;
    this.privacyItem = privacyItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards; passing true here would make
    // inflate return the parent instead of the root, which bind could not use.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The found view is the include's root, handed to LayoutTitleBackBinding.bind to reach the
      // toolbar's inner views.
      LayoutTitleBackBinding toolbar = LayoutTitleBackBinding.bind(toolbarView);

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.terms_item;
      View termsItem = ViewBindings.findChildViewById(rootView, id);
      if (termsItem == null) {
        break missingId;
      }

      id = R.id.privacy_item;
      View privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws ClassCastException
      // here even when every id was found.
      return new AboutUsBinding((LinearLayout) rootView, toolbar, versionText, termsItem, privacyItem);
    }
    // Reached only by break, so id still holds the failed lookup; e.g. if version_text is missing,
    // the message names id/version_text, not toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
