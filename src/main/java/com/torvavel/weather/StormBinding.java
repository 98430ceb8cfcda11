/*
 * Wraps activity_storm in typed references, with one nested binding per layer. bind finds each
 * layer's container by id in a fixed order (detail, loading, lock, map, title bar) and binds each
 * one as soon as it is found. So the first missing view, outer or inner, ends binding with an
 * exception naming it. Each nested class looks only inside its own container.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.widget.WeatherSvgaView;
import com.norletro.forecast.R;

/**
 * Binds activity_storm: the map (fragment google_map_view), loading, lock and detail layers.
 */
public final class StormBinding implements ViewBinding {
  /**
   * The root; its element must be a LinearLayout for the cast in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DetailLayout detailLayout;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final LockLayout lockLayout;

  @NonNull
  public final MapLayout mapLayout;

  /**
   * Bound by LayoutTitleBackBinding, so a failure inside the title bar is reported by that class's
   * bind.
   */
  @NonNull
  public final LayoutTitleBackBinding titleBar;

  public StormBinding(@NonNull LinearLayout rootView, @NonNull DetailLayout detailLayout,
      @NonNull LoadingLayout loadingLayout, @NonNull LockLayout lockLayout,
      @NonNull MapLayout mapLayout, @NonNull LayoutTitleBackBinding titleBar) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.loadingLayout = loadingLayout;
    this.lockLayout = lockLayout;
    this.mapLayout = mapLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not derived from a container.
    return bind(inflater.inflate(R.layout.activity_storm, null, false));
  }

  @NonNull
  public static StormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.detail_layout;
      View detailLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (detailLayoutView == null) {
        break missingId;
      }
      // Binding right after the lookup means that a missing child of the detail layer throws
      // before the loading layer is even looked up.
      DetailLayout detailLayout = DetailLayout.bind(detailLayoutView);

      id = R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LoadingLayout loadingLayout = LoadingLayout.bind(loadingLayoutView);

      id = R.id.lock_layout;
      View lockLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (lockLayoutView == null) {
        break missingId;
      }
      LockLayout lockLayout = LockLayout.bind(lockLayoutView);

      id = R.id.map_layout;
      View mapLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (mapLayoutView == null) {
        break missingId;
      }
      // MapLayout binds nothing inside its container, so the map's own content is not reachable
      // through this binding.
      MapLayout mapLayout = MapLayout.bind(mapLayoutView);

      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      LayoutTitleBackBinding titleBar = LayoutTitleBackBinding.bind(titleBarView);

      // All five layers must exist; any missing one leaves the block before this point.
      return new StormBinding((LinearLayout) rootView, detailLayout, loadingLayout, lockLayout,
          mapLayout, titleBar);
    }
    // The last id assigned before the break becomes its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A wrapper for the map container with no child references; bind only checks that the root is
   * non-null and a FrameLayout.
   */
  public static final class MapLayout implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public MapLayout(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static MapLayout bind(@NonNull View rootView) {
      // A null root fails fast with the message "rootView".
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }
      return new MapLayout((FrameLayout) rootView);
    }
  }

  /**
   * The loading layer: its FrameLayout root and the animation view found inside it.
   */
  public static final class LoadingLayout implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WeatherSvgaView svgaView;

    public LoadingLayout(@NonNull FrameLayout rootView, @NonNull WeatherSvgaView svgaView) {
      this.rootView = rootView;
      this.svgaView = svgaView;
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
        id = R.id.svga_view;
        // The element with id svga_view must be a WeatherSvgaView, because the lookup's result
        // takes the variable's type.
        WeatherSvgaView svgaView = ViewBindings.findChildViewById(rootView, id);
        if (svgaView == null) {
          break missingId;
        }

        // The loading container itself must be a FrameLayout for this cast.
        return new LoadingLayout((FrameLayout) rootView, svgaView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * The lock layer's views. The two buttons are typed View, so any view class can serve as either
   * button there, while the label and tip must be TextViews.
   */
  public static final class LockLayout implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View purchaseButton;

    @NonNull
    public final TextView radarLabel;

    @NonNull
    public final TextView radarTip;

    @NonNull
    public final View startButton;

    public LockLayout(@NonNull LinearLayout rootView, @NonNull View purchaseButton,
        @NonNull TextView radarLabel, @NonNull TextView radarTip, @NonNull View startButton) {
      this.rootView = rootView;
      this.purchaseButton = purchaseButton;
      this.radarLabel = radarLabel;
      this.radarTip = radarTip;
      this.startButton = startButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LockLayout bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      // Checks the purchase button, label, tip and start button in that order; the first missing
      // one is reported.
      missingId: {
        id = R.id.purchase_button;
        View purchaseButton = ViewBindings.findChildViewById(rootView, id);
        if (purchaseButton == null) {
          break missingId;
        }

        id = R.id.radar_label;
        TextView radarLabel = ViewBindings.findChildViewById(rootView, id);
        if (radarLabel == null) {
          break missingId;
        }

        id = R.id.radar_tip;
        TextView radarTip = ViewBindings.findChildViewById(rootView, id);
        if (radarTip == null) {
          break missingId;
        }

        id = R.id.start_button;
        View startButton = ViewBindings.findChildViewById(rootView, id);
        if (startButton == null) {
          break missingId;
        }

        return new LockLayout((LinearLayout) rootView, purchaseButton, radarLabel, radarTip,
            startButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * The detail layer: its list and the name and time texts.
   */
  public static final class DetailLayout implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView detailList;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    public DetailLayout(@NonNull LinearLayout rootView, @NonNull RecyclerView detailList,
        @NonNull TextView nameText, @NonNull TextView timeText) {
      this.rootView = rootView;
      this.detailList = detailList;
      this.nameText = nameText;
      this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DetailLayout bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      // Checks the list, then the name text, then the time text; the first one absent sets the id
      // that is reported.
      missingId: {
        id = R.id.detail_list;
        RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
        if (detailList == null) {
          break missingId;
        }

        id = R.id.name_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
          break missingId;
        }

        // The lookup starts from this layer's container, so it finds the time_text inside the
        // detail layer.
        id = R.id.time_text;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
          break missingId;
        }

        return new DetailLayout((LinearLayout) rootView, detailList, nameText, timeText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
