/*
 * Finds the seven required children of privacy_dialog once and keeps them, with the LinearLayout
 * root, as final fields. inflate and bind either return a fully filled binding or throw. Only the
 * title is typed as TextView; the six others are plain View, so text or state changes on them need
 * a cast.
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
 * Binds the views of privacy_dialog.
 */
public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View privacyButton;

  @NonNull
  public final View agreementButton;

  @NonNull
  public final View agreeButton;

  @NonNull
  public final View agreeDoneView;

  @NonNull
  public final View browseButton;

  @NonNull
  public final View browseDoneView;

  /**
   * Assigns only, with no checks, so every view passed must come from one matching tree.
   */
  public PrivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull View privacyButton, @NonNull View agreementButton, @NonNull View agreeButton, @NonNull View agreeDoneView, @NonNull View browseButton, @NonNull View browseDoneView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.privacyButton = privacyButton;
    this.agreementButton = agreementButton;
    this.agreeButton = agreeButton;
    this.agreeDoneView = agreeDoneView;
    this.browseButton = browseButton;
    this.browseDoneView = browseDoneView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays unattached and drops its XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root by hand, so bind gets the root rather than the
    // parent while the parent still supplies layout params; a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the message: when several views are missing, the earliest in this
      // sequence is the one named.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      View privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.agreement_button;
      View agreementButton = ViewBindings.findChildViewById(rootView, id);
      if (agreementButton == null) {
        break missingId;
      }

      id = R.id.agree_button;
      View agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.agree_done_view;
      View agreeDoneView = ViewBindings.findChildViewById(rootView, id);
      if (agreeDoneView == null) {
        break missingId;
      }

      id = R.id.browse_button;
      View browseButton = ViewBindings.findChildViewById(rootView, id);
      if (browseButton == null) {
        break missingId;
      }

      id = R.id.browse_done_view;
      View browseDoneView = ViewBindings.findChildViewById(rootView, id);
      if (browseDoneView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new PrivacyDialogBinding((LinearLayout) rootView, titleText, privacyButton, agreementButton, agreeButton, agreeDoneView, browseButton, browseDoneView);
    }
    // The full package:type/entry name goes into the message, so the failing view is clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
