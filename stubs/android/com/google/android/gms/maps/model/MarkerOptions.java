// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions.
// The real one comes with the Maps library, whose renderer needs Google Play services, which no
// machine here has.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
