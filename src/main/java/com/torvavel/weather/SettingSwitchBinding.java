/*
 * Holds typed references to one switch row's root, title and switch, so callers need no id lookups
 * of their own. inflate builds the row from item_setting_switch and hands the root to bind. bind
 * checks that both required children exist and wraps them, or throws naming the first id it could
 * not find. SettingsState creates one of these for each switch row's view holder.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norletro.forecast.R;

/**
 * Binds the views of item_setting_switch, one switch row of the settings list.
 */
public final class SettingSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CompoundButton switchView;

  public SettingSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull CompoundButton switchView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach and adds the root afterwards when asked. That way
    // the root still takes its layout params from the parent, while bind always gets the row's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      CompoundButton switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root fails
      // here with ClassCastException instead of the missing-view exception.
      return new SettingSwitchBinding((LinearLayout) rootView, titleView, switchView);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
