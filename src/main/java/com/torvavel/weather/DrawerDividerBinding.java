/*
 * Binds the drawer divider layout, whose root must be a ConstraintLayout, and hands that root back
 * through getRoot().
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norletro.forecast.R;

/**
 * View binding for the drawer divider item layout.
 */
public final class DrawerDividerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public DrawerDividerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view by hand, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_view_drawer_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerDividerBinding bind(@NonNull View rootView) {
        // Fails fast with the parameter name when the view is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new DrawerDividerBinding((ConstraintLayout) rootView);
    }
}
