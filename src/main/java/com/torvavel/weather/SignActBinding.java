/*
 * Wraps activity_sign in typed references grouped into two nested bindings: Header for the title
 * bar, and Body for the check-in list, buttons and icons. inflate builds the layout and calls
 * bind. bind finds the header and body containers, binds each in turn and builds the whole object,
 * or throws naming the first missing id. Each nested bind looks only under its own container.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.forecast.R;

/**
 * Binds the views of activity_sign: the header with title and date, and the check-in body.
 */
public final class SignActBinding implements ViewBinding {
  /**
   * The layout's root; bind casts it to LinearLayout, so the root element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Header header;

  @NonNull
  public final Body body;

  public SignActBinding(@NonNull LinearLayout rootView, @NonNull Header header,
      @NonNull Body body) {
    this.rootView = rootView;
    this.header = header;
    this.body = body;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignActBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept off so that bind always gets the layout root; the root is added to the parent
    // afterwards when asked.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is bound before the body is looked up. So a missing header child throws with
      // that child's id even when the body container is missing too.
      Header header = Header.bind(headerView);

      id = R.id.body;
      View bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }
      Body body = Body.bind(bodyView);

      return new SignActBinding((LinearLayout) rootView, header, body);
    }
    // The exception is a NullPointerException whichever view was missing; the message carries the
    // full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Typed references into the header container. The back button is typed View, so its layout
   * element may be any view class.
   */
  public static final class Header {
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final View backButton;

    public Header(@NonNull TextView title, @NonNull TextView subtitle, @NonNull View backButton) {
      this.title = title;
      this.subtitle = subtitle;
      this.backButton = backButton;
    }

    @NonNull
    public static Header bind(@NonNull View rootView) {
      // The same early-exit scheme as the outer bind, checking title, then subtitle, then back
      // button; id ends up holding the first one absent.
      int id;
      missingId: {
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
          break missingId;
        }

        id = R.id.back_button;
        View backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
          break missingId;
        }

        return new Header(title, subtitle, backButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * The check-in body's views. sign3Icon and watchAdButton are typed View, so their elements may
   * be any view, while sign1Icon and sign2Icon must be ImageViews.
   */
  public static final class Body {
    @NonNull
    public final RecyclerView signList;

    @NonNull
    public final TextView signButton;

    @NonNull
    public final ImageView sign1Icon;

    @NonNull
    public final ImageView sign2Icon;

    @NonNull
    public final View sign3Icon;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View watchAdButton;

    public Body(@NonNull RecyclerView signList, @NonNull TextView signButton,
        @NonNull ImageView sign1Icon, @NonNull ImageView sign2Icon, @NonNull View sign3Icon,
        @NonNull TextView hintText, @NonNull TextView timeText, @NonNull View watchAdButton) {
      this.signList = signList;
      this.signButton = signButton;
      this.sign1Icon = sign1Icon;
      this.sign2Icon = sign2Icon;
      this.sign3Icon = sign3Icon;
      this.hintText = hintText;
      this.timeText = timeText;
      this.watchAdButton = watchAdButton;
    }

    @NonNull
    public static Body bind(@NonNull View rootView) {
      int id;
      // Checks the eight children in field order; the first one absent ends the block and sets the
      // id that is reported.
      missingId: {
        id = R.id.sign_list;
        // The lookup's result takes the variable's type. An element of the wrong class therefore
        // fails with ClassCastException rather than the missing-view exception.
        RecyclerView signList = ViewBindings.findChildViewById(rootView, id);
        if (signList == null) {
          break missingId;
        }

        id = R.id.sign_button;
        TextView signButton = ViewBindings.findChildViewById(rootView, id);
        if (signButton == null) {
          break missingId;
        }

        id = R.id.sign1_icon;
        ImageView sign1Icon = ViewBindings.findChildViewById(rootView, id);
        if (sign1Icon == null) {
          break missingId;
        }

        id = R.id.sign2_icon;
        ImageView sign2Icon = ViewBindings.findChildViewById(rootView, id);
        if (sign2Icon == null) {
          break missingId;
        }

        id = R.id.sign3_icon;
        View sign3Icon = ViewBindings.findChildViewById(rootView, id);
        if (sign3Icon == null) {
          break missingId;
        }

        id = R.id.hint_text;
        TextView hintText = ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
          break missingId;
        }

        id = R.id.time_text;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
          break missingId;
        }

        id = R.id.watch_ad_button;
        View watchAdButton = ViewBindings.findChildViewById(rootView, id);
        if (watchAdButton == null) {
          break missingId;
        }

        return new Body(signList, signButton, sign1Icon, sign2Icon, sign3Icon, hintText, timeText,
            watchAdButton);
      }
      // All three binds share this tail: the last id assigned before the break names the missing
      // view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
