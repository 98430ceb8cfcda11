/*
 * Static helpers that edit a list the caller owns, in place, plus two lookups; hasMainPlace alone
 * reads the saved list through AppSettings instead of taking one. The fragment list needs the
 * matching PageListHelper call after each edit, or page and place indexes drift apart.
 */
package com.torvavel.weather;

import com.norletro.common.bean.LocalPlaceBean;

import java.util.Collections;
import java.util.List;

/**
 * Changes to a list of saved places. The main place is always first, since the main page, the
 * widgets and the saved weather take the first place as the main one.
 */
public class PlaceStore {

    /**
     * A main place goes first; any other is appended.
     */
    public static void addPlace(List<LocalPlaceBean> places, LocalPlaceBean place) {
        // Does not clear other main flags; only setMainPlace keeps a single main place.
        if (place.isMain()) {
            places.add(0, place);
        } else {
            places.add(place);
        }
    }

    public static int indexOfPlace(List<LocalPlaceBean> places, LocalPlaceBean place) {
        // Gives -1 when absent; matching follows LocalPlaceBean.equals.
        return places.indexOf(place);
    }

    public static void removePlace(List<LocalPlaceBean> places, LocalPlaceBean place) {
        // Removes the first equal entry; an absent place leaves the list unchanged.
        places.remove(place);
    }

    /**
     * Makes the place at position the only main one and moves it to the front.
     */
    public static void setMainPlace(List<LocalPlaceBean> places, int position) {
        // An out-of-range position is ignored and no flag changes.
        if (position < 0 || position >= places.size()) {
            return;
        }
        // Every flag is cleared first so only one place ends up main. Example: [A main, B, C] with
        // position 2 becomes [C main, A, B].
        for (LocalPlaceBean place : places) {
            place.setMain(false);
        }
        LocalPlaceBean main = places.remove(position);
        main.setMain(true);
        places.add(0, main);
    }

    public static void swapPlaces(List<LocalPlaceBean> places, int from, int to) {
        // Unchecked: Collections.swap throws IndexOutOfBoundsException for a bad index.
        Collections.swap(places, from, to);
    }

    /**
     * Looks at the saved list, not at any copy in memory.
     */
    public static boolean hasMainPlace() {
        List<LocalPlaceBean> places = AppSettings.getLocalPlaceList();
        if (places == null) {
            return false;
        }
        for (LocalPlaceBean place : places) {
            if (place.isMain()) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsKey(List<LocalPlaceBean> places, String key) {
        // A null list or key answers false instead of throwing.
        if (places == null || key == null) {
            return false;
        }
        for (LocalPlaceBean place : places) {
            if (key.equals(place.getKey())) {
                return true;
            }
        }
        return false;
    }
}
