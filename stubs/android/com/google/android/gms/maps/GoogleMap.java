// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap.
// The real map is drawn by a renderer that comes with Google Play services, which no machine here
// has. This one keeps the markers and the camera and writes them as text into the
// SupportMapFragment's view, one line each:
//   Marker: <title> (<latitude>, <longitude>)
//   Camera: <latitude>, <longitude> zoom <zoom>
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;
    private TextView view;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null)
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        show();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        show();
    }

    void showOn(TextView view) {
        this.view = view;
        show();
    }

    private void show() {
        if (view == null)
            return;
        StringBuilder text = new StringBuilder();
        for (Marker marker : markers) {
            LatLng position = marker.getPosition();
            text.append("Marker: ").append(marker.getTitle())
                    .append(" (").append(position.latitude).append(", ").append(position.longitude).append(")\n");
        }
        if (camera != null) {
            text.append("Camera: ").append(camera.target.latitude).append(", ").append(camera.target.longitude);
            if (camera.zoom != null)
                text.append(" zoom ").append(camera.zoom);
            text.append("\n");
        }
        view.setText(text.toString().trim());
    }
}
