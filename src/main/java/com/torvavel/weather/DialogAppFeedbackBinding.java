/*
 * Binds the feedback dialog layout: a LinearLayout root, the input field and the submit view.
 * Every inflate ends in bind, which looks up each required view in order and throws with the
 * resource name of the first one missing, so a half-bound object is never returned.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norletro.forecast.R;

/**
 * Binds the views of dialog_app_feedback.
 */
public final class DialogAppFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final View btnSubmit;

  public DialogAppFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput, @NonNull View btnSubmit) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; attaching is done
    // afterwards when asked.
    View root = inflater.inflate(R.layout.dialog_app_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      View btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new DialogAppFeedbackBinding((LinearLayout) rootView, etInput, btnSubmit);
    }
    // id still holds the last id tried, which is the missing one, since every break follows right
    // after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
