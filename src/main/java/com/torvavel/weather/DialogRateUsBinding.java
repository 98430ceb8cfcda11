/*
 * Binds the views of an inflated dialog layout to typed fields. inflate turns the layout resource
 * into a view tree, optionally adds it to a parent, and hands the root to bind. bind looks up
 * seven required child views by resource ID. It then either wraps them with the root in a new
 * instance or throws, naming the first ID it could not find. The fields are final and set once by
 * the constructor, so a binding never changes after it is created.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/** @noinspection unused*/
public final class DialogRateUsBinding implements ViewBinding {
     public final LinearLayout rootView;
     public final View dialogDivider;
     public final ImageView dialogIcon;
     public final TextView dialogLater;
     public final TextView dialogSub;
     public final TextView dialogSubmit;
     public final TextView dialogTitle;
     public final RatingBar ratingBar;

    /**
     * Takes views that bind has already looked up and checked; the constructor does no null checks
     * of its own.
     */
    public DialogRateUsBinding(final LinearLayout rootView, final View dialogDivider, final ImageView dialogIcon, final TextView dialogLater, final TextView dialogSub, final TextView dialogSubmit, final TextView dialogTitle, final RatingBar ratingBar) {
        this.rootView = rootView;
        this.dialogDivider = dialogDivider;
        this.dialogIcon = dialogIcon;
        this.dialogLater = dialogLater;
        this.dialogSub = dialogSub;
        this.dialogSubmit = dialogSubmit;
        this.dialogTitle = dialogTitle;
        this.ratingBar = ratingBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in a fixed order: divider, icon, later, sub, submit, title, rating bar. They
     * stop at the first null. id is set before each lookup, so after falling out of the nested ifs
     * it holds the ID of the missing view. For example, if the icon is found but dialog_later is
     * not, the exception names dialog_later. Casting the root to LinearLayout throws
     * ClassCastException if the given view is another type.
     */
    public static DialogRateUsBinding bind(final View view) {
        int id = com.norletro.forecast.R.id.dialog_divider;
        final View dialogDivider = ViewBindings.findChildViewById(view, com.norletro.forecast.R.id.dialog_divider);
        if (dialogDivider != null) {
            id = com.norletro.forecast.R.id.dialog_icon;
            final ImageView dialogIcon = ViewBindings.findChildViewById(view, com.norletro.forecast.R.id.dialog_icon);
            if (dialogIcon != null) {
                id = com.norletro.forecast.R.id.dialog_later;
                final TextView dialogLater = ViewBindings.findChildViewById(view, com.norletro.forecast.R.id.dialog_later);
                if (dialogLater != null) {
                    id = com.norletro.forecast.R.id.dialog_sub;
                    final TextView dialogSub = ViewBindings.findChildViewById(view, com.norletro.forecast.R.id.dialog_sub);
                    if (dialogSub != null) {
                        id = com.norletro.forecast.R.id.dialog_submit;
                        final TextView dialogSubmit = ViewBindings.findChildViewById(view, com.norletro.forecast.R.id.dialog_submit);
                        if (dialogSubmit != null) {
                            id = com.norletro.forecast.R.id.dialog_title;
                            final TextView dialogTitle = ViewBindings.findChildViewById(view, com.norletro.forecast.R.id.dialog_title);
                            if (dialogTitle != null) {
                                id = com.norletro.forecast.R.id.rating_bar;
                                final RatingBar ratingBar = ViewBindings.findChildViewById(view, com.norletro.forecast.R.id.rating_bar);
                                if (ratingBar != null) {
                                    return new DialogRateUsBinding((LinearLayout)view, dialogDivider, dialogIcon, dialogLater, dialogSub, dialogSubmit, dialogTitle, ratingBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved numeric ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogRateUsBinding inflate(final LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout parameters generated from one.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so the parent still supplies layout parameters. When
     * attachToParent is true the view is added here, which needs a non-null parent.
     */
    public static DialogRateUsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // The inflater is never asked to attach; adding to the parent, when requested, happens
        // separately below.
        final View root = layoutInflater.inflate(com.norletro.forecast.R.layout.dialog_rate_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
