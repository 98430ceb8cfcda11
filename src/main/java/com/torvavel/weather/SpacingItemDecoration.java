/*
 * Gives each RecyclerView item half the spacing on its left, right and bottom, and none on top.
 */
package com.torvavel.weather;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // For example, spacing 15 gives Math.round(7.5) = 8 pixels per side.
        int spacing = Math.round(this.spacing / 2F);
        outRect.set(spacing, 0, spacing, spacing);
    }
}
