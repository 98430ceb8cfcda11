// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (play-services-maps needs
// Google Play services, which no machine here has): a marker a GoogleMap keeps.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setRotation(float rotation) {
        options.rotation = rotation;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * In this stub this only sets a flag, where Google Maps opens the marker's info window.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
