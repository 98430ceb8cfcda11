// Stand-in for Google Maps' com.google.android.gms.maps.model.Circle (play-services-maps needs
// Google Play services, which no machine here has): a circle a GoogleMap keeps.
package com.google.android.gms.maps.model;

public final class Circle {

    private final CircleOptions options;
    private Object tag;

    public Circle(CircleOptions options) {
        // In this stub the setters write into this same CircleOptions object, which Google Maps
        // leaves unchanged once the circle is added.
        this.options = options;
    }

    public void setRadius(double radius) {
        options.radius = radius;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
