// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings (play-services-maps needs
// Google Play services, which no machine here has).
package com.google.android.gms.maps;

public final class UiSettings {

    /**
     * In this stub these flags are only stored: with no getters and no gestures, nothing reads
     * them.
     */
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
        tiltGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
