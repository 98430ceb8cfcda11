/*
 * An ItemTouchHelper.Callback bound to one PlaceAdapter; every accepted move edits the adapter's
 * own list object, not a copy.
 */
package com.torvavel.weather;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.LocalPlaceBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Reorders the manage list by dragging a row's handle (the handle starts the drag, so long press
 * does not). Each step swaps two neighbouring places, saves the list and posts the swap, so the
 * main page swaps its pages the same way. The main place stays first.
 */
public class PlaceTouchCallback extends ItemTouchHelper.Callback {

    public PlaceAdapter adapter;

    public PlaceTouchCallback(PlaceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down drags only; swipe flags are 0, so rows cannot be swiped and onSwiped has
        // nothing to do.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<LocalPlaceBean> places = adapter.getPlaces();
        // A position below 0 means the holder has no adapter position; any move onto or off the
        // main row is refused, so it stays first.
        if (places == null || from < 0 || to < 0 || places.get(from).isMain() || places.get(to).isMain()) {
            return false;
        }
        // The list is swapped before notifyItemMoved so the adapter draws the new order, and it is
        // saved on every step. Example: dragging row 3 over row 2 swaps them and posts fromIndex
        // 3, toIndex 2.
        PlaceStore.swapPlaces(places, from, to);
        AppSettings.setLocalPlaceList(places);
        adapter.notifyItemMoved(from, to);
        PlaceEvent event = new PlaceEvent(PlaceEventType.SWAP);
        event.setSwap(from, to);
        EventBus.getDefault().post(event);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
