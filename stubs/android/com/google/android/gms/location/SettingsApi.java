// Stand-in for Google Play services' com.google.android.gms.location.SettingsApi (the type of
// LocationServices.SettingsApi). The real check is answered by the Play services app, which no
// machine here has. This one looks at Android's own LocationManager: SUCCESS when the GPS provider
// is on, RESOLUTION_REQUIRED when it is off (see LocationServices.settingsStatus).
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        return new PendingResult<>(new LocationSettingsResult(LocationServices.settingsStatus(client.getContext())));
    }
}
