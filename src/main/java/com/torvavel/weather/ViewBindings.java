/*
 * Static lookup helper that every binding's bind method uses to find its required views by id
 * below a layout root.
 */
package com.torvavel.weather;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds views for the hand-written bindings.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Looks for id among the children of rootView and their descendants, not rootView itself.
     * Returns null when no child has it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A leaf view has no children to search, so the lookup yields null and the caller reports
        // the id as missing.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child's findViewById checks that child and all of its descendants, so the first
            // child in order whose subtree holds the id wins.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                // The cast is unchecked: if the found view is not a T, the ClassCastException is
                // raised where the caller assigns the result.
                return (T) found;
            }
        }
        return null;
    }
}
