// Stand-in for Google Maps' com.google.android.gms.maps.model.Polyline (play-services-maps needs
// Google Play services, which no machine here has): a line a GoogleMap keeps.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points = new ArrayList<>();
    private RoundCap startCap;
    private RoundCap endCap;
    private float width = 10f;
    private int color = 0xff000000;

    /**
     * This stub ignores the options, so only the setters give the line its points or style.
     */
    public Polyline(PolylineOptions options) {
    }

    public void setStartCap(RoundCap cap) {
        this.startCap = cap;
    }

    public void setEndCap(RoundCap cap) {
        this.endCap = cap;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }
}
