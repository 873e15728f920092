// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi
// (the type of LocationServices.FusedLocationApi). The real fused provider lives in the Play
// services app, which no machine here has. This one reads Android's own LocationManager: the last
// fix is the GPS provider's (else the network provider's) last known location, and updates are the
// GPS provider's, on the main looper, until the client disconnects. The app asks for the location
// permission itself; without it getLastLocation throws SecurityException, as the real one does, and
// requestLocationUpdates gives no updates.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        Context context = client.getContext();
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED)
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
        LocationManager manager = manager(client);
        if (manager == null)
            return null;
        Location location = lastKnown(manager, LocationManager.GPS_PROVIDER);
        return location != null ? location : lastKnown(manager, LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Every fix the GPS provider reports is passed on: the request's interval is not enforced,
     * so minimum time and distance are 0.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        LocationManager manager = manager(client);
        if (manager == null)
            return;
        android.location.LocationListener managerListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, managerListener, Looper.getMainLooper());
            client.keepUntilDisconnect(managerListener);
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission, or no GPS provider on this device: no updates
        }
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
