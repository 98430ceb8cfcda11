/*
 * Turns an inflated activity_purchase tree into typed fields and fails fast when a required view
 * is absent. inflate builds the tree and hands its root to bind, which finds the banner, the
 * prices panel and the overlay, and lets the nested Banner, Content and Prices classes bind their
 * own subtrees. Every bind method keeps the id it is looking for in a local, so when a lookup
 * comes back null it can report that id's resource name in a NullPointerException. The binding
 * only holds references and never changes the views.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norletro.forecast.R;

/**
 * Binds the views of activity_purchase: the banner with its feature icons, the three price
 * buttons and the close overlay.
 */
public final class PurchaseActBinding implements ViewBinding {
  /**
   * The root of the tree; bind casts the root view it is given to FrameLayout, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Prices prices;

  @NonNull
  public final View overlay;

  public PurchaseActBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull Prices prices, @NonNull View overlay) {
    this.rootView = rootView;
    this.banner = banner;
    this.prices = prices;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted, so the parent only
    // supplies layout params and the view is attached by the addView just below.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Banner is bound before prices is looked up, so a view missing inside the banner is reported
    // with its own id before the prices panel is checked.
    missingId: {
      id = R.id.banner;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      Banner banner = Banner.bind(bannerView);

      id = R.id.prices;
      View pricesView = ViewBindings.findChildViewById(rootView, id);
      if (pricesView == null) {
        break missingId;
      }
      Prices prices = Prices.bind(pricesView);

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new PurchaseActBinding((FrameLayout) rootView, banner, prices, overlay);
    }
    // id still holds the id whose lookup returned null, and its resource name goes into the
    // message in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The banner's subtree: its root view and the content block that holds the feature icons.
   */
  public static final class Banner {
    @NonNull
    public final View rootView;

    @NonNull
    public final Content content;

    public Banner(@NonNull View rootView, @NonNull Content content) {
      this.rootView = rootView;
      this.content = content;
    }

    @NonNull
    public static Banner bind(@NonNull View rootView) {
      // Only content is required here, and its absence is reported the same way as the other
      // missing views.
      int id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView != null) {
        return new Banner(rootView, Content.bind(contentView));
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * The two icon views inside the banner's content, kept as plain View, so any view type is
   * accepted for them.
   */
  public static final class Content {
    @NonNull
    public final View radarIcon;

    @NonNull
    public final View stormIcon;

    public Content(@NonNull View radarIcon, @NonNull View stormIcon) {
      this.radarIcon = radarIcon;
      this.stormIcon = stormIcon;
    }

    @NonNull
    public static Content bind(@NonNull View rootView) {
      int id;
      // radar_icon is tried before storm_icon, so when both are missing the message names
      // radar_icon.
      missingId: {
        id = R.id.radar_icon;
        View radarIcon = ViewBindings.findChildViewById(rootView, id);
        if (radarIcon == null) {
          break missingId;
        }

        id = R.id.storm_icon;
        View stormIcon = ViewBindings.findChildViewById(rootView, id);
        if (stormIcon == null) {
          break missingId;
        }

        return new Content(radarIcon, stormIcon);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * The price panel: the trial, monthly and annual buttons and the texts that label them.
   */
  public static final class Prices {
    @NonNull
    public final View trialButton;

    @NonNull
    public final View monthlyButton;

    @NonNull
    public final View annualButton;

    @NonNull
    public final TextView trialText;

    @NonNull
    public final TextView monthlyTitle;

    @NonNull
    public final TextView monthlyPrice;

    @NonNull
    public final TextView annualTitle;

    @NonNull
    public final TextView annualPrice;

    public Prices(@NonNull View trialButton, @NonNull View monthlyButton,
        @NonNull View annualButton, @NonNull TextView trialText, @NonNull TextView monthlyTitle,
        @NonNull TextView monthlyPrice, @NonNull TextView annualTitle,
        @NonNull TextView annualPrice) {
      this.trialButton = trialButton;
      this.monthlyButton = monthlyButton;
      this.annualButton = annualButton;
      this.trialText = trialText;
      this.monthlyTitle = monthlyTitle;
      this.monthlyPrice = monthlyPrice;
      this.annualTitle = annualTitle;
      this.annualPrice = annualPrice;
    }

    @NonNull
    public static Prices bind(@NonNull View rootView) {
      int id;
      // The eight lookups run in field order, trial_button first and annual_price last; the first
      // null leaves the block, and the views after it are never looked up.
      missingId: {
        id = R.id.trial_button;
        View trialButton = ViewBindings.findChildViewById(rootView, id);
        if (trialButton == null) {
          break missingId;
        }

        id = R.id.monthly_button;
        View monthlyButton = ViewBindings.findChildViewById(rootView, id);
        if (monthlyButton == null) {
          break missingId;
        }

        id = R.id.annual_button;
        View annualButton = ViewBindings.findChildViewById(rootView, id);
        if (annualButton == null) {
          break missingId;
        }

        id = R.id.trial_text;
        TextView trialText = ViewBindings.findChildViewById(rootView, id);
        if (trialText == null) {
          break missingId;
        }

        id = R.id.monthly_title;
        TextView monthlyTitle = ViewBindings.findChildViewById(rootView, id);
        if (monthlyTitle == null) {
          break missingId;
        }

        id = R.id.monthly_price;
        TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
        if (monthlyPrice == null) {
          break missingId;
        }

        id = R.id.annual_title;
        TextView annualTitle = ViewBindings.findChildViewById(rootView, id);
        if (annualTitle == null) {
          break missingId;
        }

        id = R.id.annual_price;
        TextView annualPrice = ViewBindings.findChildViewById(rootView, id);
        if (annualPrice == null) {
          break missingId;
        }

        return new Prices(trialButton, monthlyButton, annualButton, trialText, monthlyTitle,
            monthlyPrice, annualTitle, annualPrice);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
