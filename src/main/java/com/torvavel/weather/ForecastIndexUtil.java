/*
 * A static helper that makes a RecyclerView a non-reversed horizontal list and attaches a new
 * LinearSnapHelper. After each scroll or fling, the snap helper settles the item nearest the
 * centre.
 */
package com.torvavel.weather;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ForecastIndexUtil {

    /**
     * A horizontal row whose scrolling settles on an item.
     */
    public static void setupSnap(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }
}
