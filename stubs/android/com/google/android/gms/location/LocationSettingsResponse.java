// Stand-in for Google Play services' com.google.android.gms.location.LocationSettingsResponse.
// The real one comes from the Play services app, which no machine here has. It is the result of a
// successful SettingsClient.checkLocationSettings; the app reads nothing from it.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
