// Stand-in for Google Maps' com.google.android.gms.maps.model.RoundCap (play-services-maps needs
// Google Play services, which no machine here has): a rounded line end.
package com.google.android.gms.maps.model;

/**
 * In this stub this is not a Cap subclass, unlike Google Maps.
 */
public final class RoundCap {
}
