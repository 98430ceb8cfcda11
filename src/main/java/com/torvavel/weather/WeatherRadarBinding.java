/*
 * Gives typed access to the radar screen: a web container, a progress bar, a title bar and three
 * FrameLayout sections, each wrapped by a nested binding class. bind looks up bottom_container,
 * guide_layout, loading_layout, progress_bar, title_bar and web_container in that order. For each
 * section it first finds the section root, then lets the nested bind search inside it. An absent
 * id at either level ends binding with a NullPointerException that names it, so a built instance
 * has every field set.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.norletro.common.widget.WeatherSvgaView;
import com.norletro.forecast.R;
import com.norletro.forecast.appwidgets.views.WebViewLayout;

/**
 * Binds activity_weather_radar: the web page, progress bar, loading and guide layers.
 */
public final class WeatherRadarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomContainer bottomContainer;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final WebViewLayout webContainer;

  public WeatherRadarBinding(@NonNull LinearLayout rootView,
      @NonNull BottomContainer bottomContainer, @NonNull GuideLayout guideLayout,
      @NonNull LoadingLayout loadingLayout, @NonNull ProgressBar progressBar,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull WebViewLayout webContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.guideLayout = guideLayout;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent; the caller places getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_weather_radar, null, false));
  }

  @NonNull
  public static WeatherRadarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_container;
      // Ids are searched through all descendants of the root, not only its direct children.
      View bottomContainerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerView == null) {
        break missingId;
      }
      // BottomContainer.bind only casts the found view; it checks no children.
      BottomContainer bottomContainer = BottomContainer.bind(bottomContainerView);

      id = R.id.guide_layout;
      View guideLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (guideLayoutView == null) {
        break missingId;
      }
      // GuideLayout.bind searches inside the guide section, so its three ids must be descendants
      // of that view.
      GuideLayout guideLayout = GuideLayout.bind(guideLayoutView);

      id = R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // A missing svga_loading inside the loading section throws from LoadingLayout.bind, before
      // the outer checks that follow get a chance to run.
      LoadingLayout loadingLayout = LoadingLayout.bind(loadingLayoutView);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(titleBarView);

      // This view is checked last, so it is reported missing only when every earlier view was
      // found.
      id = R.id.web_container;
      WebViewLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and each nested section root must be a FrameLayout, or
      // the casts throw ClassCastException.
      return new WeatherRadarBinding((LinearLayout) rootView, bottomContainer, guideLayout,
          loadingLayout, progressBar, titleBar, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binding for the loading section: its FrameLayout root and the animation view inside it.
   */
  public static final class LoadingLayout implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WeatherSvgaView svgaLoading;

    public LoadingLayout(@NonNull FrameLayout rootView, @NonNull WeatherSvgaView svgaLoading) {
      this.rootView = rootView;
      this.svgaLoading = svgaLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LoadingLayout bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
        id = R.id.svga_loading;
        // The lookup runs among the section's own descendants, not across the whole screen.
        WeatherSvgaView svgaLoading = ViewBindings.findChildViewById(rootView, id);
        if (svgaLoading == null) {
          break missingId;
        }

        return new LoadingLayout((FrameLayout) rootView, svgaLoading);
      }
      // The message can only name svga_loading, since it is the single id this binding requires.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Binding for the guide section: a purchase button, a retry button and a guide image, looked up
   * in that order below the section root.
   */
  public static final class GuideLayout implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View btnPurchase;

    @NonNull
    public final View btnRetry;

    @NonNull
    public final ImageView ivGuide;

    public GuideLayout(@NonNull FrameLayout rootView, @NonNull View btnPurchase,
        @NonNull View btnRetry, @NonNull ImageView ivGuide) {
      this.rootView = rootView;
      this.btnPurchase = btnPurchase;
      this.btnRetry = btnRetry;
      this.ivGuide = ivGuide;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static GuideLayout bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
        id = R.id.btn_purchase;
        // The button is typed as a plain View, so any view class with this id satisfies the
        // lookup.
        View btnPurchase = ViewBindings.findChildViewById(rootView, id);
        if (btnPurchase == null) {
          break missingId;
        }

        id = R.id.btn_retry;
        View btnRetry = ViewBindings.findChildViewById(rootView, id);
        if (btnRetry == null) {
          break missingId;
        }

        id = R.id.iv_guide;
        ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
        if (ivGuide == null) {
          break missingId;
        }

        // The section root must be a FrameLayout for this cast to succeed.
        return new GuideLayout((FrameLayout) rootView, btnPurchase, btnRetry, ivGuide);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Binding for a section with no required children; it holds only the section root.
   */
  public static final class BottomContainer implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public BottomContainer(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static BottomContainer bind(@NonNull View rootView) {
      // The outer bind never gets here with null, because it breaks out before this call when the
      // view is absent; the message names the parameter, not a view id.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }
      // The cast throws ClassCastException if the found view is not a FrameLayout.
      return new BottomContainer((FrameLayout) rootView);
    }
  }
}
