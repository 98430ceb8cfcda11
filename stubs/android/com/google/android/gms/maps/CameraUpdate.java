// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate (play-services-maps needs
// Google Play services, which no machine here has): a camera move to a target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
