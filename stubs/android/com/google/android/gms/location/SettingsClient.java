// Stand-in for Google Play services' com.google.android.gms.location.SettingsClient.
// The real check is answered by the Play services app, which no machine here has. This one looks
// at Android's own LocationManager (see LocationServices.settingsStatus): the task succeeds when
// the GPS provider is on, and fails with a ResolvableApiException (RESOLUTION_REQUIRED) when it is
// off.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        Status status = LocationServices.settingsStatus(context);
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                return new Task<>(new LocationSettingsResponse(), null);
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                return new Task<>(null, new ResolvableApiException(status));
            default:
                return new Task<>(null, new ApiException(status));
        }
    }
}
