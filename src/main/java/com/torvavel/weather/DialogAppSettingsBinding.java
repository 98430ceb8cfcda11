/*
 * Binds the settings dialog layout: a LinearLayout root, the title text and the dismiss, cancel
 * and confirm views. Every inflate ends in bind, which checks the views in order title, dismiss,
 * cancel, confirm and throws with the resource name of the first missing one, so with both cancel
 * and confirm missing the error names btn_cancel.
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
 * Binds the views of dialog_app_settings.
 */
public final class DialogAppSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View btnDismiss;

  @NonNull
  public final View btnCancel;

  @NonNull
  public final View btnConfirm;

  public DialogAppSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull View btnDismiss, @NonNull View btnCancel, @NonNull View btnConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.btnDismiss = btnDismiss;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; attaching is done
    // afterwards when asked.
    View root = inflater.inflate(R.layout.dialog_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      View btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      View btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      View btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogAppSettingsBinding((LinearLayout) rootView, tvTitle, btnDismiss, btnCancel, btnConfirm);
    }
    // id still holds the last id tried, which is the missing one, since every break follows right
    // after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
