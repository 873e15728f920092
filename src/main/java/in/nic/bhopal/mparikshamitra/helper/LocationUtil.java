package in.nic.bhopal.mparikshamitra.helper;

import android.location.Location;

public class LocationUtil {

    /**
     * A fix is usable when it exists and neither coordinate is exactly 0, the value both keep
     * until a real fix arrives.
     */
    public static boolean isLocationValid(Location location) {
        return location != null && location.getLatitude() != 0.0d && location.getLongitude() != 0.0d;
    }
}
