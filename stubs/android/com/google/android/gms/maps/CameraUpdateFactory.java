// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (play-services-maps
// needs Google Play services, which no machine here has).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLng(LatLng latLng) {
        // Unlike Google Maps, this stub works before Maps is initialised.
        return new CameraUpdate(latLng);
    }
}
