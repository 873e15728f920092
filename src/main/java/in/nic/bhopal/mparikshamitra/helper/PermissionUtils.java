package in.nic.bhopal.mparikshamitra.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks. Storage is only asked for below Android 10: the app keeps its photos
 * in its own folders, which need no permission there, and later versions never grant it.
 */
public class PermissionUtils {

    private static final int CAMERA_PERMISSIONS = 11;

    public static boolean shouldAskPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Camera, storage, location and phone state: what taking, tagging and sending a geotagged
     * photo needs.
     */
    public static boolean isGeoTaggedPhotoStoringPermissionGranted(Context context) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        return isGranted(context, permissions);
    }

    /**
     * When the camera may not be used yet, this asks for it and returns false; the user then taps
     * again once it is allowed.
     */
    public static boolean isCameraPermissionsGranted(Activity activity) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (isGranted(activity, permissions)) {
            return true;
        }
        requestPermissions(activity, CAMERA_PERMISSIONS, permissions.toArray(new String[0]));
        return false;
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with this request code.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    private static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
