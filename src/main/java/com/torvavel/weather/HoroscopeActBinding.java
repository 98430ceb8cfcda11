/*
 * Binds the horoscope screen layout into typed references. inflate creates the layout and calls
 * bind, which finds the loading view and the four included sections by id. Each section is then
 * bound by its own nested class's bind, which checks that section's children in turn. A missing id
 * at either level aborts with a NullPointerException naming that id, so an outer binding only
 * exists when everything was found. Each nested class is itself a ViewBinding whose getRoot is the
 * section's root view.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.forecast.R;

/**
 * Binds activity_horoscope: title bar, date bar, sign header, sign panel and loading view.
 */
public final class HoroscopeActBinding implements ViewBinding {
  /**
   * This is the root of the whole screen; bind casts the view it receives to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View loadingView;

  /**
   * These fields hold the section bindings rather than raw views, so section children are reached
   * through them, for example dateBar.dateList.
   */
  @NonNull
  public final DateBar dateBar;

  @NonNull
  public final Header header;

  @NonNull
  public final Panel panel;

  @NonNull
  public final TitleBar titleBar;

  public HoroscopeActBinding(@NonNull FrameLayout rootView, @NonNull View loadingView,
      @NonNull DateBar dateBar, @NonNull Header header, @NonNull Panel panel,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.dateBar = dateBar;
    this.header = header;
    this.panel = panel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroscopeActBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached anywhere; the caller must add getRoot() to a
    // view hierarchy itself.
    return bind(inflater.inflate(R.layout.activity_horoscope, null, false));
  }

  @NonNull
  public static HoroscopeActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.date_bar;
      // The section is first looked up as a plain View, so if it is absent the error names
      // date_bar before DateBar.bind ever runs.
      View dateBarView = ViewBindings.findChildViewById(rootView, id);
      if (dateBarView == null) {
        break missingId;
      }
      // DateBar.bind throws on its own if one of the section's children is absent, and that
      // exception names the child's id, not date_bar.
      DateBar dateBar = DateBar.bind(dateBarView);

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // This follows the same two-step pattern: the header section itself is checked above, and
      // its eight children are checked inside Header.bind.
      Header header = Header.bind(headerView);

      id = R.id.panel;
      View panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }
      // If a panel child is absent, the exception comes from Panel.bind and names that child.
      Panel panel = Panel.bind(panelView);

      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar is bound last, so a broken title bar is reported only after every earlier
      // section has passed.
      TitleBar titleBar = TitleBar.bind(titleBarView);

      // This line is reached only when every lookup succeeded. The cast fails with
      // ClassCastException if the screen's root is not a FrameLayout.
      return new HoroscopeActBinding((FrameLayout) rootView, loadingView, dateBar, header, panel,
          titleBar);
    }
    // This is reached only through break, so id is the last id tried, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binding of the title bar section: a back_button image, date_view and title_view text views,
   * all under a RelativeLayout root.
   */
  public static final class TitleBar implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView titleView;

    public TitleBar(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
        @NonNull TextView dateView, @NonNull TextView titleView) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.dateView = dateView;
      this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    /**
     * Looks the children up in the order back_button, date_view, title_view; when several are
     * missing, only the first in this order is reported.
     */
    @NonNull
    public static TitleBar bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
        id = R.id.back_button;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
          break missingId;
        }

        id = R.id.date_view;
        TextView dateView = ViewBindings.findChildViewById(rootView, id);
        if (dateView == null) {
          break missingId;
        }

        id = R.id.title_view;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

        // The section's root must be a RelativeLayout, or this cast throws ClassCastException.
        return new TitleBar((RelativeLayout) rootView, backButton, dateView, titleView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Binding of the date bar section: the date_list RecyclerView plus next and previous image
   * buttons, under a LinearLayout root.
   */
  public static final class DateBar implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView dateList;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final ImageView prevButton;

    public DateBar(@NonNull LinearLayout rootView, @NonNull RecyclerView dateList,
        @NonNull ImageView nextButton, @NonNull ImageView prevButton) {
      this.rootView = rootView;
      this.dateList = dateList;
      this.nextButton = nextButton;
      this.prevButton = prevButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Checks date_list, then next_button, then prev_button, and reports the first one that is
     * absent.
     */
    @NonNull
    public static DateBar bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
        id = R.id.date_list;
        RecyclerView dateList = ViewBindings.findChildViewById(rootView, id);
        if (dateList == null) {
          break missingId;
        }

        id = R.id.next_button;
        ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
        if (nextButton == null) {
          break missingId;
        }

        id = R.id.prev_button;
        ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
        if (prevButton == null) {
          break missingId;
        }

        // The section's root must be a LinearLayout, or this cast throws ClassCastException.
        return new DateBar((LinearLayout) rootView, dateList, nextButton, prevButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Binding of the sign header section: an icon, name and content text, four RatingBars for
   * scores, and a switch_button view, under a LinearLayout root.
   */
  public static final class Header implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final RatingBar firstScoreBar;

    @NonNull
    public final RatingBar fourthScoreBar;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final RatingBar secondScoreBar;

    @NonNull
    public final View switchButton;

    @NonNull
    public final RatingBar thirdScoreBar;

    /**
     * The parameters follow the alphabetical order of the fields, not their order on screen.
     * Because the four RatingBars share one type, swapping two of them still compiles without
     * complaint.
     */
    public Header(@NonNull LinearLayout rootView, @NonNull TextView contentView,
        @NonNull RatingBar firstScoreBar, @NonNull RatingBar fourthScoreBar,
        @NonNull ImageView iconView, @NonNull TextView nameView, @NonNull RatingBar secondScoreBar,
        @NonNull View switchButton, @NonNull RatingBar thirdScoreBar) {
      this.rootView = rootView;
      this.contentView = contentView;
      this.firstScoreBar = firstScoreBar;
      this.fourthScoreBar = fourthScoreBar;
      this.iconView = iconView;
      this.nameView = nameView;
      this.secondScoreBar = secondScoreBar;
      this.switchButton = switchButton;
      this.thirdScoreBar = thirdScoreBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Checks the eight children in the same alphabetical order; when several are missing, only the
     * first in this order is named.
     */
    @NonNull
    public static Header bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
        id = R.id.content_view;
        TextView contentView = ViewBindings.findChildViewById(rootView, id);
        if (contentView == null) {
          break missingId;
        }

        id = R.id.first_score_bar;
        RatingBar firstScoreBar = ViewBindings.findChildViewById(rootView, id);
        if (firstScoreBar == null) {
          break missingId;
        }

        id = R.id.fourth_score_bar;
        RatingBar fourthScoreBar = ViewBindings.findChildViewById(rootView, id);
        if (fourthScoreBar == null) {
          break missingId;
        }

        id = R.id.icon_view;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
          break missingId;
        }

        id = R.id.name_view;
        TextView nameView = ViewBindings.findChildViewById(rootView, id);
        if (nameView == null) {
          break missingId;
        }

        id = R.id.second_score_bar;
        RatingBar secondScoreBar = ViewBindings.findChildViewById(rootView, id);
        if (secondScoreBar == null) {
          break missingId;
        }

        id = R.id.switch_button;
        View switchButton = ViewBindings.findChildViewById(rootView, id);
        if (switchButton == null) {
          break missingId;
        }

        id = R.id.third_score_bar;
        RatingBar thirdScoreBar = ViewBindings.findChildViewById(rootView, id);
        if (thirdScoreBar == null) {
          break missingId;
        }

        // The argument order here must match the constructor's parameter order exactly, because
        // the compiler cannot catch a swap among the four RatingBars.
        return new Header((LinearLayout) rootView, contentView, firstScoreBar, fourthScoreBar,
            iconView, nameView, secondScoreBar, switchButton, thirdScoreBar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Binding of the panel section: a close_button, a mask, a panel_content view and the panel_list
   * RecyclerView, under a FrameLayout root.
   */
  public static final class Panel implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View closeButton;

    @NonNull
    public final View mask;

    @NonNull
    public final View panelContent;

    @NonNull
    public final RecyclerView panelList;

    public Panel(@NonNull FrameLayout rootView, @NonNull View closeButton, @NonNull View mask,
        @NonNull View panelContent, @NonNull RecyclerView panelList) {
      this.rootView = rootView;
      this.closeButton = closeButton;
      this.mask = mask;
      this.panelContent = panelContent;
      this.panelList = panelList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    /**
     * Checks close_button, mask, panel_content and panel_list in that order, and reports the first
     * one that is absent.
     */
    @NonNull
    public static Panel bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
        id = R.id.close_button;
        View closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
          break missingId;
        }

        id = R.id.mask;
        View mask = ViewBindings.findChildViewById(rootView, id);
        if (mask == null) {
          break missingId;
        }

        id = R.id.panel_content;
        View panelContent = ViewBindings.findChildViewById(rootView, id);
        if (panelContent == null) {
          break missingId;
        }

        id = R.id.panel_list;
        RecyclerView panelList = ViewBindings.findChildViewById(rootView, id);
        if (panelList == null) {
          break missingId;
        }

        // The section's root must be a FrameLayout, or this cast throws ClassCastException.
        return new Panel((FrameLayout) rootView, closeButton, mask, panelContent, panelList);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
