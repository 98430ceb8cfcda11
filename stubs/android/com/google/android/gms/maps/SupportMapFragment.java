// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (play-services-maps
// needs Google Play services to render or hand out a map, which no machine here has): an androidx
// Fragment showing a plain sea-coloured area, whose getMapAsync hands its one GoogleMap to the
// callback on the main looper.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xAA, 0xD3, 0xDF));
        return view;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        // Each call gets the same map; unlike Google Maps, this stub does not check that it is
        // called on the main thread.
        handler.post(() -> callback.onMapReady(map));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
