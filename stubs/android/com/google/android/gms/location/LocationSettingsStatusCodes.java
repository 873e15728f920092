// Stand-in for Google Play services' com.google.android.gms.location.LocationSettingsStatusCodes.
// The real one comes with the Play services client library, which needs the Play services app
// that no machine here has. Same values as the real codes.
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8037;

    private LocationSettingsStatusCodes() {
    }
}
