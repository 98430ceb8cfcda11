/*
 * Immutable event that pairs a drawer header with the place key of the page it belongs to, so
 * receivers can tell which page sent it.
 */
package com.torvavel.weather;

import com.norletro.common.bean.DrawerHeaderBean;

/**
 * A page's drawer header, with the key of the page's place.
 */
public class WeatherHeaderEvent {

    public final DrawerHeaderBean header;
    public final String placeKey;

    public WeatherHeaderEvent(DrawerHeaderBean header, String placeKey) {
        this.header = header;
        this.placeKey = placeKey;
    }

    public DrawerHeaderBean getHeader() {
        return header;
    }

    public String getPlaceKey() {
        return placeKey;
    }
}
