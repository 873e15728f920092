// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate.
// The real camera belongs to a renderer that comes with Google Play services, which no machine
// here has. This one holds where the camera goes (and the zoom, when given).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
