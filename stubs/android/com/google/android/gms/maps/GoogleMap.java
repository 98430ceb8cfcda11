// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (play-services-maps needs Google
// Play services to render or hand out a map, which no machine here has): it keeps the markers,
// circles and polylines added to it, the camera target, zoom range and listeners.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private LatLng cameraTarget = new LatLng(0, 0);
    /**
     * These listeners are only stored in this stub and never called, since nothing is drawn or
     * touched, unlike Google Maps.
     */
    private OnMarkerClickListener markerClickListener;
    private OnCircleClickListener circleClickListener;
    private OnMapClickListener mapClickListener;

    GoogleMap() {
    }

    /**
     * Added markers, circles and polylines are only kept in lists in this stub and never drawn,
     * unlike Google Maps.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The zoom preferences are only stored in this stub and never limit a camera move.
     */
    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnCircleClickListener {

        void onCircleClick(Circle circle);
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng latLng);
    }
}
