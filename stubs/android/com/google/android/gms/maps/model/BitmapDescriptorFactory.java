// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptorFactory
// (play-services-maps needs Google Play services, which no machine here has).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        // Unlike Google Maps, this stub works before Maps is initialised.
        return new BitmapDescriptor(resourceId);
    }
}
