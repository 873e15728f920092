/*
 * Shows the launch screen with the app version, refuses to run on an emulator, and sends the user
 * to the home wall once the needed runtime permissions are held. A tap on the main layout or on
 * the Go button runs the permission check. If permissions are missing, it requests them, and
 * onRequestPermissionsResult decides whether to continue or to show an alert. Each time the screen
 * resumes with a network connection, it starts a latest-version check. It passes this activity as
 * the ProgressStatus, so the check can show and hide the shared progress dialog.
 */
package in.nic.bhopal.mparikshamitra.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bhopal.nic.in.check4updatelibrary.endpoint.GetLatestAppVersion;
import bhopal.nic.in.check4updatelibrary.endpoint.ProgressStatus;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.common.HomeWallActivty;
import in.nic.bhopal.mparikshamitra.customview.MyProgressDialog;
import in.nic.bhopal.mparikshamitra.helper.PermissionUtils;

public class SplashActivity extends BaseActivity implements ProgressStatus {
    ImageButton btnGo;
    TextView tvVersion;
    MyProgressDialog customProgress;
    LinearLayout llMain;
    public static final String UPDATE_PREFERENCE = "UpdatePreference";
    SharedPreferences updatePrefs;

    /**
     * Request code that links the request made in continueIfPermissionAllowed to its result in
     * onRequestPermissionsResult; any other code is passed to the superclass.
     */
    private final int GEOTAGGED_PHOTO_STORAGE_PERMISSIONS = 12;
    /**
     * All of these are requested in one dialog, but the result handler does not need every entry
     * to be granted; see the note there.
     */
    private static final String [] GEOTAGGED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAPTURE_AUDIO_OUTPUT
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // On an emulator the activity finishes right after setContentView, so none of the fields
        // below are assigned and no listener is attached.
        if (isEmulator()) {
            Toast.makeText(this, "Using App in Emulator is prohibited", Toast.LENGTH_LONG).show();
            finish();
        } else {
            tvVersion = (TextView) findViewById(R.id.tvVersion);
            llMain = (LinearLayout) findViewById(R.id.llMain);
            updatePrefs = getSharedPreferences(UPDATE_PREFERENCE, Context.MODE_PRIVATE);
            customProgress = MyProgressDialog.getInstance();
            tvVersion.setText("वर्जन: "+getCurrentVersion() + ", " + "अंतिम अपडेट: 04/03/2020");

            btnGo = (ImageButton) findViewById(R.id.btnGo);
            // Returning false leaves the touch unconsumed, and the check runs on each touch event
            // the layout receives.
            llMain.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    continueIfPermissionAllowed();
                    return false;
                }
            });
            btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    continueIfPermissionAllowed();
                }
            });
        }
    }
    private void continueIfPermissionAllowed() {
        // When shouldAskPermission reports no runtime check is needed, the home screen opens
        // directly without requesting anything.
        if(PermissionUtils.shouldAskPermission()){
            if(PermissionUtils.isGeoTaggedPhotoStoringPermissionGranted(this)){
                startMain();
            }else{
                PermissionUtils.requestPermissions(this, GEOTAGGED_PHOTO_STORAGE_PERMISSIONS, GEOTAGGED_PERMISSIONS);
            }
        }else{
            startMain();
        }
    }
    private void startMain(){
        Intent intent = new Intent(this, HomeWallActivty.class);
        // finish() removes the splash from the back stack, so Back from the home wall does not
        // return here.
        intent.putExtra("flag",0);
        startActivity(intent);
        finish();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == GEOTAGGED_PHOTO_STORAGE_PERMISSIONS) {
            // An empty result array, as on a cancelled request, starts allGranted as false. For
            // example, [GRANTED, DENIED] also ends false and falls through to the helper's own
            // check.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // CAPTURE_AUDIO_OUTPUT is never granted to an app, nor storage on newer Android, so the
            // permissions that the app needs decide
            if (allGranted || PermissionUtils.isGeoTaggedPhotoStoringPermissionGranted(this)) {
                startMain();
            } else {
                showAlert(this, "Alert", "Camera, Storage and Location permission required to run this application");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }    }

    private String getCurrentVersion() {
        PackageManager pm = getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return pInfo.versionName;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, but only with a
        // connection; offline no check is started.
        if (isHaveNetworkConnection()) {
            new GetLatestAppVersion(this).GetLatestVersion();
        }
    }
    @Override
    public void show(String message) {
        customProgress.showProgress(this,message,true);
    }

    @Override
    public void hide() {
        customProgress.hideProgress();
    }
}
