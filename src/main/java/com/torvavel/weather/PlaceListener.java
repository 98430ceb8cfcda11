package com.torvavel.weather;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row events of PlaceAdapter: a tapped place, and a drag started on a row's handle.
 */
public interface PlaceListener {
    void onItemClick(int position);

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
