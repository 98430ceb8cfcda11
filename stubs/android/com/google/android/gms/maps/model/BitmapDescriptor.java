// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps
// needs Google Play services, which no machine here has): the image of a marker, by resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
