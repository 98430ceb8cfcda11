/*
 * Holds typed references to the views of the popup weather-details item layout: a LinearLayout
 * root with one icon and two marquee text views. inflate builds the layout and then hands the new
 * root to bind. bind resolves every child by ID and fails fast if any is absent.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norletro.common.widget.MarqueeTextView;
import com.norletro.forecast.R;

public final class PopupWeatherDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView detailsIcon;

  public final MarqueeTextView indexText;

  public final MarqueeTextView titleText;

  public PopupWeatherDetailsBinding(LinearLayout rootView,
      ImageView detailsIcon, MarqueeTextView indexText,
      MarqueeTextView titleText) {
    this.rootView = rootView;
    this.detailsIcon = detailsIcon;
    this.indexText = indexText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupWeatherDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the item root rather than the
    // parent. It is added by hand afterwards, which means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_popup_weather_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupWeatherDetailsBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID before searching. Breaking out of the labeled block therefore
    // leaves id naming the first view that was missing, and that name goes into the exception
    // message.
    missingId: {
      id = R.id.item_details_icon;
      ImageView detailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailsIcon == null) {
        break missingId;
      }

      id = R.id.item_details_index;
      MarqueeTextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.item_details_title;
      MarqueeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PopupWeatherDetailsBinding((LinearLayout) rootView, detailsIcon, indexText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
