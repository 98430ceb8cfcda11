/*
 * Each helper edits the caller's fragment list in place; page indexes match place indexes only
 * while calls stay in step with PlaceStore's.
 */
package com.torvavel.weather;

import com.norletro.common.bean.LocalPlaceBean;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the main page's fragments parallel to its places: each change here follows the same
 * change made through PlaceStore.
 */
public class PageListHelper {

    /**
     * The page goes where PlaceStore put the place, so the place must already be in places.
     */
    public static void addPage(List<WeatherForecastFragment> pages, List<LocalPlaceBean> places,
            LocalPlaceBean place) {
        int index = places.indexOf(place);
        // A place that is not found gives -1, and its page is then appended. Example: a main place
        // put at 0 by PlaceStore gets its page at 0.
        pages.add(index < 0 ? pages.size() : index, WeatherForecastFragment.newInstance(place, true));
    }

    public static void removePage(List<WeatherForecastFragment> pages, int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < pages.size()) {
            pages.remove(position);
        }
    }

    /**
     * Moves the page at position to the front, as PlaceStore.setMainPlace does with its place.
     */
    public static void setMainPage(List<WeatherForecastFragment> pages, int position) {
        if (position < 0 || position >= pages.size()) {
            return;
        }
        // Example: [P0, P1, P2] with position 2 becomes [P2, P0, P1].
        pages.add(0, pages.remove(position));
    }

    public static void swapPages(List<WeatherForecastFragment> pages, int from, int to) {
        // No bounds check here, unlike removePage and setMainPage.
        Collections.swap(pages, from, to);
    }
}
