// Stand-in for Google Play services' com.google.android.gms.location.LocationSettingsResult.
// The real one comes from the Play services app, which no machine here has. It is the answer of
// SettingsApi.checkLocationSettings.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

public class LocationSettingsResult {
    private final Status status;

    LocationSettingsResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return new LocationSettingsStates();
    }
}
