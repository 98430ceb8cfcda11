/*
 * A mutable event: type and place are fixed at construction, while the row position and the swap
 * pair are set afterwards and read by whoever receives it.
 */
package com.torvavel.weather;

import com.norletro.common.bean.LocalPlaceBean;

/**
 * A change to the saved places: the place concerned, the row position, or the two rows of a swap.
 */
public class PlaceEvent {

    public final PlaceEventType type;
    public final LocalPlaceBean place;
    /**
     * position, fromIndex and toIndex stay 0 until setPosition or setSwap runs, so 0 also stands
     * for unset.
     */
    public int position;
    public int fromIndex;
    public int toIndex;

    public PlaceEvent(LocalPlaceBean place, PlaceEventType type) {
        this.place = place;
        this.type = type;
    }

    /**
     * Leaves place null, as for a SWAP event that carries only its rows.
     */
    public PlaceEvent(PlaceEventType type) {
        this(null, type);
    }

    public PlaceEventType getType() {
        return type;
    }

    public LocalPlaceBean getPlace() {
        return place;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFromIndex() {
        return fromIndex;
    }

    public int getToIndex() {
        return toIndex;
    }

    public void setSwap(int fromIndex, int toIndex) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }
}
