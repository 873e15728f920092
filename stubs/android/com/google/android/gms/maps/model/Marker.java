// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker.
// The real marker is drawn by a renderer that comes with Google Play services, which no machine
// here has. This one is the position and title GoogleMap.addMarker was given.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
