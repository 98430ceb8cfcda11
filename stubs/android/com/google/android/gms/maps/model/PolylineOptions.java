// Stand-in for Google Maps' com.google.android.gms.maps.model.PolylineOptions (play-services-maps
// needs Google Play services, which no machine here has).
package com.google.android.gms.maps.model;

/**
 * This stub has none of the Google Maps builder methods, so it holds nothing.
 */
public final class PolylineOptions {
}
