// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback (play-services-maps
// needs Google Play services, which no machine here has).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
