// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback.
// The real map needs a renderer that comes with Google Play services, which no machine here has.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
