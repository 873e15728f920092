// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLng.
// The real one comes with the Maps library, whose renderer needs Google Play services, which no
// machine here has.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
