/*
 * Gives typed access to the widget guide's views: a ViewPager for the pages, a dots row, a next
 * button, and a title bar include bound through LayoutGuideTitleBinding. inflate always builds the
 * tree without a parent. bind checks the four ids in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.norletro.forecast.R;

/**
 * Binds activity_add_widgets_guide.
 */
public final class ActivityAddWidgetsGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final LayoutGuideTitleBinding titleBar;

  @NonNull
  public final ViewPager viewPager;

  public ActivityAddWidgetsGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dotsLayout, @NonNull TextView nextButton,
      @NonNull LayoutGuideTitleBinding titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.nextButton = nextButton;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWidgetsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent overload: the root is inflated with a null parent and left detached, so
    // the caller attaches it, e.g. with setContentView.
    return bind(inflater.inflate(R.layout.activity_add_widgets_guide, null, false));
  }

  @NonNull
  public static ActivityAddWidgetsGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id the error names; if both dots_layout and view_pager are
      // missing, only dots_layout is reported.
      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // Binds the include's root to reach the title bar's own views.
      LayoutGuideTitleBinding titleBar = LayoutGuideTitleBinding.bind(titleBarView);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException after all
      // lookups have passed.
      return new ActivityAddWidgetsGuideBinding((LinearLayout) rootView, dotsLayout, nextButton,
          titleBar, viewPager);
    }
    // id holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
