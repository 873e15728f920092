// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment.
// The real map is drawn by a renderer that comes with Google Play services, which no machine here
// has. This fragment hands getMapAsync's callback a map at once, and its view is a plain TextView
// that shows, one line each, the markers put on the map and where the camera was moved, so a run
// can read them.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        map.showOn(view);
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
