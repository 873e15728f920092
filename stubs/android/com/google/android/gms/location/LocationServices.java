// Stand-in for Google Play services' com.google.android.gms.location.LocationServices.
// The real fused location provider lives in the Play services app, which no machine here has, so
// no fix would ever arrive. This one does the work on Android's own LocationManager: see
// FusedLocationProviderApi, SettingsApi and SettingsClient.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;

public final class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    /**
     * The answer of both settings checks: SUCCESS when the GPS provider is on, RESOLUTION_REQUIRED
     * (resolved by the system's location settings screen) when it is off, and
     * SETTINGS_CHANGE_UNAVAILABLE when the device has no GPS provider.
     */
    static Status settingsStatus(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !manager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
            return new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, null);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return new Status(LocationSettingsStatusCodes.SUCCESS, null);
        return new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
