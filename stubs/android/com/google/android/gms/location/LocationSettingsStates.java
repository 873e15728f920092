// Stand-in for Google Play services' com.google.android.gms.location.LocationSettingsStates.
// The real one comes from the Play services app, which no machine here has. The app only holds it
// and reads nothing from it.
package com.google.android.gms.location;

public class LocationSettingsStates {

    LocationSettingsStates() {
    }
}
