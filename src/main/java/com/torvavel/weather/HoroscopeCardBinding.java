/*
 * Holds typed references to the views of a horoscope card laid out in a ConstraintLayout: four
 * rating bars with titles, the date, name, two icons, a divider and a more button. The static bind
 * method looks up each child by resource id in a fixed order and calls the constructor only when
 * all are found. The first missing view aborts binding with its resource name in the error.
 * getRoot returns the root layout.
 */
package com.torvavel.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norletro.forecast.R;

/**
 * 每日运势卡片
 */
public final class HoroscopeCardBinding implements ViewBinding {
  /**
   * The card's root, also returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Ratings are looked up by the *_rb ids, e.g. R.id.finance_rb, and titles by the matching
   * *_title ids.
   */
  @NonNull
  public final RatingBar financeRating;

  @NonNull
  public final TextView financeTitle;

  @NonNull
  public final RatingBar healthRating;

  @NonNull
  public final TextView healthTitle;

  /**
   * Looked up by R.id.horoscope_choose_icon in bind.
   */
  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final TextView horoscopeDate;

  @NonNull
  public final ImageView horoscopeIcon;

  @NonNull
  public final TextView horoscopeName;

  @NonNull
  public final RatingBar hustleRating;

  @NonNull
  public final TextView hustleTitle;

  /**
   * Looked up by R.id.icon in bind.
   */
  @NonNull
  public final ImageView badgeIcon;

  /**
   * Looked up by R.id.line and typed as a plain View, so any view class is accepted there.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RatingBar loveRating;

  @NonNull
  public final TextView loveTitle;

  /**
   * Looked up by R.id.more_btn and typed as a TextView.
   */
  @NonNull
  public final TextView moreButton;

  /**
   * Stores references only; argument order must match the call at the end of bind, since many
   * parameters share a type and a swap would still compile.
   */
  public HoroscopeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatingBar financeRating, @NonNull TextView financeTitle,
      @NonNull RatingBar healthRating, @NonNull TextView healthTitle,
      @NonNull ImageView chooseIcon, @NonNull TextView horoscopeDate,
      @NonNull ImageView horoscopeIcon, @NonNull TextView horoscopeName,
      @NonNull RatingBar hustleRating, @NonNull TextView hustleTitle, @NonNull ImageView badgeIcon,
      @NonNull View divider, @NonNull RatingBar loveRating, @NonNull TextView loveTitle,
      @NonNull TextView moreButton) {
    this.rootView = rootView;
    this.financeRating = financeRating;
    this.financeTitle = financeTitle;
    this.healthRating = healthRating;
    this.healthTitle = healthTitle;
    this.chooseIcon = chooseIcon;
    this.horoscopeDate = horoscopeDate;
    this.horoscopeIcon = horoscopeIcon;
    this.horoscopeName = horoscopeName;
    this.hustleRating = hustleRating;
    this.hustleTitle = hustleTitle;
    this.badgeIcon = badgeIcon;
    this.divider = divider;
    this.loveRating = loveRating;
    this.loveTitle = loveTitle;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup writes its id into id before searching, so when a lookup returns null, id still
   * names the missing view.
   */
  @NonNull
  public static HoroscopeCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error below; a
    // full run never reaches the code after it.
    missingId: {
      id = R.id.finance_rb;
      RatingBar financeRating = ViewBindings.findChildViewById(rootView, id);
      if (financeRating == null) {
        break missingId;
      }

      id = R.id.finance_title;
      TextView financeTitle = ViewBindings.findChildViewById(rootView, id);
      if (financeTitle == null) {
        break missingId;
      }

      id = R.id.health_rb;
      RatingBar healthRating = ViewBindings.findChildViewById(rootView, id);
      if (healthRating == null) {
        break missingId;
      }

      id = R.id.health_title;
      TextView healthTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthTitle == null) {
        break missingId;
      }

      id = R.id.horoscope_choose_icon;
      ImageView chooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseIcon == null) {
        break missingId;
      }

      id = R.id.horoscope_date;
      TextView horoscopeDate = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeDate == null) {
        break missingId;
      }

      id = R.id.horoscope_icon;
      ImageView horoscopeIcon = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeIcon == null) {
        break missingId;
      }

      id = R.id.horoscope_name;
      TextView horoscopeName = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeName == null) {
        break missingId;
      }

      id = R.id.hustle_rb;
      RatingBar hustleRating = ViewBindings.findChildViewById(rootView, id);
      if (hustleRating == null) {
        break missingId;
      }

      id = R.id.hustle_title;
      TextView hustleTitle = ViewBindings.findChildViewById(rootView, id);
      if (hustleTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.love_rb;
      RatingBar loveRating = ViewBindings.findChildViewById(rootView, id);
      if (loveRating == null) {
        break missingId;
      }

      id = R.id.love_title;
      TextView loveTitle = ViewBindings.findChildViewById(rootView, id);
      if (loveTitle == null) {
        break missingId;
      }

      id = R.id.more_btn;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new HoroscopeCardBinding((ConstraintLayout) rootView, financeRating, financeTitle,
          healthRating, healthTitle, chooseIcon, horoscopeDate, horoscopeIcon, horoscopeName,
          hustleRating, hustleTitle, badgeIcon, divider, loveRating, loveTitle, moreButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, e.g.
    // the name of R.id.line if the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
