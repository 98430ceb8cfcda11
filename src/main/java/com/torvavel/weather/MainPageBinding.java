/*
 * Binds every view of the main page once and groups the views into nested bindings that mirror the
 * layout. The DrawerLayout root holds a DrawerMenu and a Content; Content holds the pager, the
 * locating mask, a TopBar, an EmptyLayer, and the guide, loading and ad layers. inflate creates
 * the layout and hands its root to bind. bind looks up each required id and either builds the
 * whole tree at once or throws NullPointerException naming the first missing id. Callers reach
 * views through paths such as content.topBar.cityName.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norletro.common.widget.WeatherSvgaView;
import com.norletro.forecast.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of activity_main_page: the drawer with its list, and the content with the place
 * pager, top bar and the layers drawn over the pages.
 */
public final class MainPageBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * The same object as rootView, kept under the name of the drawer so that callers can use either
   * field.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DrawerMenu drawerMenu;

  @NonNull
  public final Content content;

  /**
   * The constructor takes its arguments as given; only bind checks that the views exist.
   * drawerLayout is set from rootView rather than passed in separately.
   */
  public MainPageBinding(@NonNull DrawerLayout rootView, @NonNull DrawerMenu drawerMenu,
      @NonNull Content content) {
    this.rootView = rootView;
    this.drawerLayout = rootView;
    this.drawerMenu = drawerMenu;
    this.content = content;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_main_page, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Public, so that a caller that inflated the layout some other way can bind the views that
   * already exist.
   */
  @NonNull
  public static MainPageBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in this order, so the first absent one in the list is the one reported.
    // Nothing is built until all eighteen ids are found.
    missingId: {
      id = R.id.drawer_menu;
      LinearLayout drawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenu == null) {
        break missingId;
      }

      id = R.id.drawer_list;
      RecyclerView drawerList = ViewBindings.findChildViewById(rootView, id);
      if (drawerList == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.locating_mask;
      View locatingMask = ViewBindings.findChildViewById(rootView, id);
      if (locatingMask == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.gift_badge;
      ImageView giftBadge = ViewBindings.findChildViewById(rootView, id);
      if (giftBadge == null) {
        break missingId;
      }

      id = R.id.gift_button;
      ImageView giftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.add_city_button;
      SVGAImageView addCityButton = ViewBindings.findChildViewById(rootView, id);
      if (addCityButton == null) {
        break missingId;
      }

      id = R.id.dots_container;
      LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.h5_icon;
      ImageView h5Icon = ViewBindings.findChildViewById(rootView, id);
      if (h5Icon == null) {
        break missingId;
      }

      id = R.id.empty_layer;
      LinearLayout emptyLayer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayer == null) {
        break missingId;
      }

      id = R.id.locate_button;
      Button locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.guide_layer;
      FrameLayout guideLayer = ViewBindings.findChildViewById(rootView, id);
      if (guideLayer == null) {
        break missingId;
      }

      id = R.id.loading_layer;
      WeatherSvgaView loadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayer == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The flat lookups are grouped here into the nested bindings. The root must be the
      // DrawerLayout itself, or the cast throws ClassCastException.
      return new MainPageBinding((DrawerLayout) rootView, new DrawerMenu(drawerMenu, drawerList),
          new Content(content, viewPager, locatingMask,
              new TopBar(topBar, giftBadge, giftButton, menuButton, addCityButton, dotsContainer,
                  cityName, h5Icon),
              new EmptyLayer(emptyLayer, locateButton), new Layer<>(guideLayer),
              new LoadingLayer(loadingLayer), new Layer<>(adContainer)));
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A part of the page that is reached only through its root.
   */
  public static final class Layer<V extends View> implements ViewBinding {
    /**
     * Used for guideLayer and adContainer, whose children are not bound.
     */
    @NonNull
    public final V rootView;

    public Layer(@NonNull V rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public V getRoot() {
      return rootView;
    }
  }

  /**
   * The drawer side: drawer_menu as the root and the drawer_list RecyclerView inside it.
   */
  public static final class DrawerMenu implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView drawerList;

    public DrawerMenu(@NonNull LinearLayout rootView, @NonNull RecyclerView drawerList) {
      this.rootView = rootView;
      this.drawerList = drawerList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The page body inside the drawer: its FrameLayout root and each part of the page, as found by
   * bind.
   */
  public static final class Content implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The view found by locating_mask. bind requires it but accepts any view type, because the
     * field is typed as View.
     */
    @NonNull
    public final View locatingMask;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final EmptyLayer emptyLayer;

    /**
     * guideLayer and adContainer are reached only through the getRoot of their Layer.
     */
    @NonNull
    public final Layer<FrameLayout> guideLayer;

    @NonNull
    public final LoadingLayer loadingLayer;

    @NonNull
    public final Layer<FrameLayout> adContainer;

    public Content(@NonNull FrameLayout rootView, @NonNull ViewPager viewPager,
        @NonNull View locatingMask, @NonNull TopBar topBar, @NonNull EmptyLayer emptyLayer,
        @NonNull Layer<FrameLayout> guideLayer, @NonNull LoadingLayer loadingLayer,
        @NonNull Layer<FrameLayout> adContainer) {
      this.rootView = rootView;
      this.viewPager = viewPager;
      this.locatingMask = locatingMask;
      this.topBar = topBar;
      this.emptyLayer = emptyLayer;
      this.guideLayer = guideLayer;
      this.loadingLayer = loadingLayer;
      this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The top bar row: the gift, menu and add-city controls, the dots container, the city name and
   * h5Icon. bind requires all of them.
   */
  public static final class TopBar implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView giftBadge;

    @NonNull
    public final ImageView giftButton;

    @NonNull
    public final ImageView menuButton;

    /**
     * An SVGAImageView, so the add-city button can play an SVGA animation as well as show an
     * image.
     */
    @NonNull
    public final SVGAImageView addCityButton;

    @NonNull
    public final LinearLayout dotsContainer;

    @NonNull
    public final TextView cityName;

    @NonNull
    public final ImageView h5Icon;

    public TopBar(@NonNull LinearLayout rootView, @NonNull ImageView giftBadge,
        @NonNull ImageView giftButton, @NonNull ImageView menuButton,
        @NonNull SVGAImageView addCityButton, @NonNull LinearLayout dotsContainer,
        @NonNull TextView cityName, @NonNull ImageView h5Icon) {
      this.rootView = rootView;
      this.giftBadge = giftBadge;
      this.giftButton = giftButton;
      this.menuButton = menuButton;
      this.addCityButton = addCityButton;
      this.dotsContainer = dotsContainer;
      this.cityName = cityName;
      this.h5Icon = h5Icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The empty_layer LinearLayout and its locate_button; bind requires both.
   */
  public static final class EmptyLayer implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button locateButton;

    public EmptyLayer(@NonNull LinearLayout rootView, @NonNull Button locateButton) {
      this.rootView = rootView;
      this.locateButton = locateButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The loading overlay is the animation view itself, so its root and svgaView are one view.
   */
  public static final class LoadingLayer implements ViewBinding {
    @NonNull
    public final WeatherSvgaView rootView;

    @NonNull
    public final WeatherSvgaView svgaView;

    /**
     * Takes one view and stores it in both fields, so svgaView cannot be bound to a different
     * view.
     */
    public LoadingLayer(@NonNull WeatherSvgaView rootView) {
      this.rootView = rootView;
      this.svgaView = rootView;
    }

    @Override
    @NonNull
    public WeatherSvgaView getRoot() {
      return rootView;
    }
  }
}
