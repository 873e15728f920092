package in.nic.bhopal.mparikshamitra.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.database.ApplicationDB;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Base of every screen: the database, the toolbar title, alerts and toasts, input checks and a few
 * device helpers.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String NETWORK_MESSAGE = "कृपया अपने इंटरनेट कनेक्शन की जांच करें";

    /**
     * Opened in onCreate; services reach it through the activity they were given.
     */
    public ApplicationDB applicationDB;

    /**
     * Short fade played on a tapped view.
     */
    public Animation viewClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applicationDB = ApplicationDB.getInstance(this);
        viewClick = new AlphaAnimation(1F, 0.8F);
        viewClick.setDuration(100);
    }

    /**
     * The toolbar title: the app name with the installed version, e.g. "m-ParikshaMitra v1.0".
     */
    public String setVersion() {
        String title = getString(R.string.app_name);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (versionName != null)
                title += " v" + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return title;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public boolean isHaveNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void showNetworkConnectionAlert() {
        showAlert(this, "Alert", NETWORK_MESSAGE);
    }

    public void showAlert(Context context, String title, String message) {
        showDialog(context, title, message, 0);
    }

    /**
     * An alert with one OK button. icon is a drawable resource shown beside the title; 0 shows
     * none.
     */
    public void showDialog(Context context, String title, String message, int icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(icon);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The usual signs of an emulator in android.os.Build. The app refuses to run when this is
     * true.
     */
    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * Today's device date as dd/MM/yyyy.
     */
    public String getSystemDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * Disables every view inside the group, at any depth, leaving the group itself as it is.
     */
    public void disableAllControl(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(false);
            if (child instanceof ViewGroup)
                disableAllControl((ViewGroup) child);
        }
    }

    /**
     * Tells whether the record reached the server or was kept on the device for the upload
     * screen. OK closes this screen.
     */
    public void detailSavedSuccessfully(boolean uploaded) {
        String message;
        if (uploaded)
            message = "जानकारी सफलतापूर्वक सर्वर पर भेज दी गई है";
        else
            message = "इंटरनेट उपलब्ध न होने के कारण जानकारी मोबाइल में सुरक्षित कर ली गई है, इंटरनेट उपलब्ध होने पर डाटा अपलोड करें";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("सूचना");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    /**
     * Shows the picture at path in a dialog; tapping it closes the dialog.
     */
    public void showImage(String path) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        showImage(imageView, path);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
    }

    /**
     * Sets the picture at path, scaled down to about the view's width (the screen's while the
     * view is not laid out). A missing file leaves the view as it is.
     */
    public void showImage(ImageView imageView, String path) {
        if (path == null || !new File(path).exists())
            return;
        int targetWidth = imageView.getWidth();
        if (targetWidth <= 0)
            targetWidth = getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = CameraUtil.decodeSampledBitmap(path, targetWidth, 1);
        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
    }

    /**
     * Refuses an empty entry.
     */
    public boolean checkETValidation(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            return showETError(editText, "कृपया जानकारी दर्ज करें");
        }
        return true;
    }

    /**
     * A samagra ID has exactly 9 digits.
     */
    public boolean checkETSamagraIdValidation(EditText editText) {
        if (!editText.getText().toString().trim().matches("\\d{9}")) {
            return showETError(editText, "कृपया 9 अंकों की सही समग्र आईडी दर्ज करें");
        }
        return true;
    }

    /**
     * A DISE code has exactly 11 digits.
     */
    public boolean checkDiseCodeValidation(EditText editText) {
        if (!editText.getText().toString().trim().matches("\\d{11}")) {
            return showETError(editText, "कृपया 11 अंकों का सही डाइस कोड दर्ज करें");
        }
        return true;
    }

    protected boolean showETError(EditText editText, String message) {
        editText.setError(message);
        editText.requestFocus();
        showToast(message);
        return false;
    }

    /**
     * Position 0 is the "select" entry, so it counts as nothing chosen.
     */
    public boolean checkSpinnerValidation(Spinner spinner) {
        if (spinner.getSelectedItemPosition() <= 0) {
            showToast("कृपया सूची में से चुनें");
            return false;
        }
        return true;
    }

    public <T> void fillSpinner(Spinner spinner, List<T> list) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * The first IPv4 address that is not a loopback one, or "" when there is none.
     */
    public String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The device IMEI where the system still gives it (below Android 10, with the phone
     * permission); otherwise the ANDROID_ID; "" when neither is known.
     */
    public String getIMEI(Context context) {
        String deviceId = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null)
                    deviceId = telephonyManager.getDeviceId();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (deviceId == null || deviceId.isEmpty())
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId == null ? "" : deviceId;
    }

    /**
     * URL-encodes a value for a query string (UTF-8); null gives "".
     */
    public String encodeString(String value) {
        if (value == null)
            return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
