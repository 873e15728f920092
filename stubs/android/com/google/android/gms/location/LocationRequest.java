// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest.
// The real one comes with the Play services client library, which needs the Play services app
// that no machine here has. The stand-in's updates come from the GPS provider whatever the
// priority, and pass on every fix whatever the intervals, so it only has to accept the values.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
