// Stand-in for Google Play services' com.google.android.gms.location.LocationSettingsRequest.
// The real one comes with the Play services client library, which needs the Play services app
// that no machine here has. The stand-in's check only asks whether the GPS provider is on, so the
// request carries nothing.
package com.google.android.gms.location;

public class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean alwaysShow) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
