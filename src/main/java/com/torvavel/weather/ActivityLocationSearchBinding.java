/*
 * Gives typed access to the location search screen's views. bind looks up six direct views and two
 * includes in a fixed order, and binds the includes through the nested SearchBar and LoadingLayout
 * classes, which check their own child ids the same way. A missing id ends in a
 * NullPointerException naming it, so either the whole binding is built or none of it is. The root
 * must be a FrameLayout, the search bar root a LinearLayout and the loading root a FrameLayout, or
 * the casts throw ClassCastException.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.widget.WeatherSvgaView;
import com.norletro.forecast.R;

/**
 * Binds activity_location_search: search bar, hot cities, results, progress, feedback button and
 * the loading overlay.
 */
public final class ActivityLocationSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final LinearLayout hotCityLayout;

  @NonNull
  public final RecyclerView hotCityList;

  /**
   * Wraps the loading include; its single child, loadingView, is a WeatherSvgaView.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Nested binding for the search bar include, giving the back, clear and input views.
   */
  @NonNull
  public final SearchBar searchBar;

  public ActivityLocationSearchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView feedbackButton, @NonNull LinearLayout hotCityLayout,
      @NonNull RecyclerView hotCityList, @NonNull LoadingLayout loadingLayout,
      @NonNull ProgressBar progressView, @NonNull RecyclerView resultList,
      @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.hotCityLayout = hotCityLayout;
    this.hotCityList = hotCityList;
    this.loadingLayout = loadingLayout;
    this.progressView = progressView;
    this.resultList = resultList;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and not attached; the caller places getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_location_search, null, false));
  }

  @NonNull
  public static ActivityLocationSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order and the first null gets the error; e.g. a layout lacking both
      // hot_city_list and search_bar reports hot_city_list.
      id = R.id.feedback_button;
      TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.hot_city_layout;
      LinearLayout hotCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotCityLayout == null) {
        break missingId;
      }

      id = R.id.hot_city_list;
      RecyclerView hotCityList = ViewBindings.findChildViewById(rootView, id);
      if (hotCityList == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // The nested bind runs before later ids are checked, so a missing loading_view throws from
      // LoadingLayout.bind even if progress_view is missing as well.
      LoadingLayout loadingLayout = LoadingLayout.bind(loadingLayoutView);

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      // SearchBar.bind can throw with its own id, such as search_input, before this method builds
      // anything.
      SearchBar searchBar = SearchBar.bind(searchBarView);

      // The FrameLayout cast happens only after every lookup has succeeded.
      return new ActivityLocationSearchBinding((FrameLayout) rootView, feedbackButton,
          hotCityLayout, hotCityList, loadingLayout, progressView, resultList, searchBar);
    }
    // id still holds the failed lookup's resource id, because every break comes right after that
    // id is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binding for the search bar include; its root must be a LinearLayout holding back_button,
   * clear_button and search_input.
   */
  public static final class SearchBar implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final EditText searchInput;

    public SearchBar(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
        @NonNull ImageView clearButton, @NonNull EditText searchInput) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.clearButton = clearButton;
      this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Searches only under the search bar's own root, so back_button here is the one inside this
     * include.
     */
    @NonNull
    public static SearchBar bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
        id = R.id.back_button;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
          break missingId;
        }

        id = R.id.clear_button;
        ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
        if (clearButton == null) {
          break missingId;
        }

        id = R.id.search_input;
        EditText searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) {
          break missingId;
        }

        // Casts the root to LinearLayout; another root type throws ClassCastException.
        return new SearchBar((LinearLayout) rootView, backButton, clearButton, searchInput);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Binding for the loading overlay include: a FrameLayout root holding one WeatherSvgaView.
   */
  public static final class LoadingLayout implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WeatherSvgaView loadingView;

    public LoadingLayout(@NonNull FrameLayout rootView, @NonNull WeatherSvgaView loadingView) {
      this.rootView = rootView;
      this.loadingView = loadingView;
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
      // There is only one id to check, so an error from this method always names loading_view.
      missingId: {
        id = R.id.loading_view;
        WeatherSvgaView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
          break missingId;
        }

        return new LoadingLayout((FrameLayout) rootView, loadingView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
