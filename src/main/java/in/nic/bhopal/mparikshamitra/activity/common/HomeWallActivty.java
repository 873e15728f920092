/*
 * Runs the app's home screen. Taps on three service tiles lead to exam centre, student and school
 * screens. When a network connection is present, it also fetches a welcome message, shows it as a
 * dialog of removable cards, and starts a rotating image slider. A Google Play services location
 * client is built in onCreate and connected in onStart; it checks location settings and, once fine
 * location permission is granted, keeps lat and lon updated. The preferences file opened in
 * initializeViews is shared by the rating prompt on back press, the tile routing and the API task
 * results reported through completed.
 */
package in.nic.bhopal.mparikshamitra.activity.common;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.smarteist.autoimageslider.SliderView;

import cz.msebera.android.httpclient.Header;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.activity.LoginActivity;
import in.nic.bhopal.mparikshamitra.activity.MapsActivity;
import in.nic.bhopal.mparikshamitra.activity.UserProfileActivity;
import in.nic.bhopal.mparikshamitra.activity.YoutubeVideoActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.ExamCentreHomeActivity;
import in.nic.bhopal.mparikshamitra.activity.privacyPolicy.PrivacyPolicy;
import in.nic.bhopal.mparikshamitra.activity.schoolProfile.ScanSchoolProfile;
import in.nic.bhopal.mparikshamitra.activity.schoolProfile.SchoolProfileActivity;
import in.nic.bhopal.mparikshamitra.activity.setting.SettingsActivity;
import in.nic.bhopal.mparikshamitra.activity.studentProfile.ScanStudentProfile;
import in.nic.bhopal.mparikshamitra.activity.studentProfile.StudentProfileActivity;
import in.nic.bhopal.mparikshamitra.helper.AppConstant;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.Logs;
import in.nic.bhopal.mparikshamitra.helper.MPNImageSlider;
import in.nic.bhopal.mparikshamitra.loginutil.LoginUtil;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the tiles, the DataDownloadStatus receiver for API task
 * results, and the connection and location listener for mGoogleApiClient, so each callback below
 * writes into this activity's fields.
 */
public class HomeWallActivty extends BaseActivity
        implements
        View.OnClickListener,
        DataDownloadStatus,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Name of the private preferences file holding login state, the Rated flag, profile flags and
     * device registration values.
     */
    public static final String LOGIN_PREFERENCE = "LoginPreference";
    /**
     * Log tag, used when printing the Firebase registration id.
     */
    public static final String TAG = HomeWallActivty.class
            .getSimpleName();
    private TextView tvTitle;


    /**
     * Opened in initializeViews; onBackPressed, rateApp, onClick and completed all read or write
     * it, so they depend on onCreate having run first.
     */
    SharedPreferences sharedpreferences;
    /**
     * Last cached fix from the fused provider, read once in onConnected; stays null if the
     * provider has none.
     */
    Location mLastLocation;
    LoginUtil loginUtil;


    /**
     * Replaced by buildGoogleApiClient on every connection failure; connected in onStart and
     * disconnected in onDestroy.
     */
    private GoogleApiClient mGoogleApiClient;

    ////////////////Location variables////////////////////////
    public double lat, lon;

    //Permissions
    final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION = 100;

    ////////////////////////////////////////////////////////

    SliderView sliderView;

    /**
     * The three tiles wired in initializeViews; onClick tells them apart by view id.
     */
    View rlExaminationService, rlExamCentre, rlSchoolService;

    /**
     * Copied once from the IsAuthenticated preference in initializeViews, false when absent; it
     * gates whether the toolbar navigation icon opens the user profile.
     */
    boolean isLoggedIn;
    /**
     * Handles the registrationComplete and pushNotification actions by comparing the intent's
     * action string.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_wall);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar's own text view shows the string from setVersion, while the action bar title
        // is set to empty just below.
        TextView toolbarTextView = ((TextView) toolbar.findViewById(R.id.toolbarTextView));
        toolbarTextView.setText(setVersion());

        getSupportActionBar().setTitle("");
        getSupportActionBar().setElevation(0);
        // The up arrow is replaced by the launcher icon, and the navigation listener below makes
        // it a profile shortcut instead of back navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_launcher);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn) {
                    Intent myProfile = new Intent(getApplicationContext(), UserProfileActivity.class);
                    startActivity(myProfile);
                }
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.app_name));

        toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_menu_light));
        loginUtil = new LoginUtil(applicationDB);
        // initializeViews must precede the slider construction below, which needs sliderView.
        // buildGoogleApiClient must run here because onStart connects mGoogleApiClient right after
        // onCreate.
        initializeViews();
        buildGoogleApiClient();
        isHaveNetworkConnection();


        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration completed, subscribe to the notification topic
                    FirebaseMessaging.getInstance().subscribeToTopic("sbm_odf_test");
                    // Logs the stored Firebase registration id after subscribing to the topic.
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String title = intent.getStringExtra("title");
                    // Title and message are read from the extras; a missing extra yields null.
                    String message = intent.getStringExtra("message");
                }
            }
        };

        // The welcome message request and the slider image fetch run only when
        // isHaveNetworkConnection returns true.
        if (isHaveNetworkConnection()) {
            showMessageDialog(getSystemDate());

            MPNImageSlider mpnImageSlider = new MPNImageSlider(this, sliderView);
            mpnImageSlider.getRotatingImages(3, 1);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Shows a privacy confirmation whose only button, OK, just closes it; setCancelable(false)
     * stops back presses or outside taps from dismissing it.
     */
    private void showPrivacyAlert() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Privacy Policy");
        builder1.setMessage("I confirm that I have read, understood and accept the privacy policy of m-ParikshaMitra");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        AlertDialog alert11 = builder1.show();
    }

    /**
     * Back exits normally only after the Rated flag is set; until then each back press shows the
     * rate dialog instead. Example: with Rated false, back shows the dialog; after RATE, Rated is
     * true and the next back press closes the activity.
     */
    @Override
    public void onBackPressed() {
        boolean rated = this.sharedpreferences.getBoolean("Rated", false);

        if (rated) {
            super.onBackPressed();
        } else {
            showRateDialog(this);
        }
    }

    /**
     * RATE opens the store listing and records the rating. CANCEL finishes the activity without
     * setting Rated, so the prompt appears again on a later back press.
     */
    public void showRateDialog(Context context) {
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle("Rate application")
                .setMessage("Rate the app at Google Play Store")
                .setPositiveButton("RATE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rateApp();
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Tries the market: scheme first, which a store app handles; if no activity can handle it,
     * ActivityNotFoundException leads to the web URL for the same package. Rated is saved with
     * apply, asynchronously, after either launch, so opening the listing counts as rated.
     */
    public void rateApp() {
        String appPackage = this.getPackageName();
        try {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException e) {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
        }

        SharedPreferences.Editor editor = this.sharedpreferences.edit();
        editor.putBoolean("Rated", true);
        editor.apply();
    }

    /**
     * Updates use a 10 s interval with
     * LocationRequest.PRIORITY_HIGH_ACCURACY. mLocationRequest must be assigned before the
     * permission request below, because onRequestPermissionsResult reuses it once the user
     * answers.
     */
    public void onConnected(Bundle bundle) {
        this.mLocationRequest = LocationRequest.create();
        this.mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.mLocationRequest.setInterval(10000L);
        // Only fine location is checked here; without it updates can't start, so the user's answer
        // is handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
            // the last location can't be read until the permission is granted
            return;
        } else {
            // Updates arrive in onLocationChanged on this activity.
            LocationServices.FusedLocationApi.requestLocationUpdates(this.mGoogleApiClient, this.mLocationRequest, this);
        }

        // Seeds lat and lon from the cached fix so they are usable before the first update; if it
        // is null they keep their previous values, 0.0 at start.
        this.mLastLocation = LocationServices.FusedLocationApi.getLastLocation(this.mGoogleApiClient);
        if (this.mLastLocation != null) {
            this.lat = this.mLastLocation.getLatitude();
            this.lon = this.mLastLocation.getLongitude();
        }

    }

    /**
     * Nothing is done on suspension; lat and lon keep their last values.
     */
    public void onConnectionSuspended(int cause) {
    }

    /**
     * Each new fix overwrites the coordinates, replacing whatever getLastLocation supplied.
     */
    public void onLocationChanged(Location location) {
        this.lat = location.getLatitude();
        this.lon = location.getLongitude();
    }

    /**
     * Replaces the failed client with a new one and reruns the settings check; the new client is
     * connected by the next onStart call.
     */
    public void onConnectionFailed(ConnectionResult connectionResult) {
        buildGoogleApiClient();
    }

    /**
     * Creates the client with this activity as both callback targets, then starts the settings
     * check, which needs mGoogleApiClient already assigned. synchronized locks on the activity
     * instance.
     */
    synchronized void buildGoogleApiClient() {
        this.mGoogleApiClient = (new GoogleApiClient.Builder(this)).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        this.createLocationRequestDialog();
    }

    /**
     * Request used for the actual updates, created in onConnected; onRequestPermissionsResult
     * relies on it being set there first.
     */
    private LocationRequest mLocationRequest;

    /**
     * Checks whether the device's location settings satisfy a high-accuracy request with a 30 s
     * interval and a 5 s fastest interval. This request only drives the check and is separate from
     * mLocationRequest.
     */
    public void createLocationRequestDialog() {
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(30 * 1000);
        request.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(request);


        // Marks location as required, which changes how the resolution dialog is presented.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();

                // SUCCESS and SETTINGS_CHANGE_UNAVAILABLE only log. RESOLUTION_REQUIRED launches
                // the system settings dialog with request code 1001. Any other status code passes
                // through the switch with no effect.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.v("Hello", "Hello");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(HomeWallActivty.this, 1001);
                        } catch (Exception e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        Log.v("Hello", "Hello");
                        break;
                }
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting reports back asynchronously through onConnected or onConnectionFailed;
        // mGoogleApiClient is non-null here because onCreate built it.
        this.mGoogleApiClient.connect();
    }

    /**
     * Pairs with the connect in onStart; the client stays connected while the activity is stopped
     * and is released only here.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.mGoogleApiClient.disconnect();
    }

    /**
     * Resumes what onConnected skipped when it had to ask for permission: if the first result is a
     * grant, updates start with mLocationRequest. An empty grantResults, which Android passes when
     * the request is interrupted, and a denial both leave updates off.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Checks again through ActivityCompat and returns if neither fine nor coarse
                // location is held, so requestLocationUpdates is reached only with a permission in
                // place.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // The last known location isn't read on this path, so lat and lon come from the
                // first onLocationChanged.
                LocationServices.FusedLocationApi.requestLocationUpdates(this.mGoogleApiClient, this.mLocationRequest, this);
            }
        }

    }

    /**
     * Opens the login preferences and binds the slider and tile views. onBackPressed, onClick and
     * the slider need these fields, and onCreate calls this method before any of them can run.
     */
    public void initializeViews() {
        this.sharedpreferences = this.getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
        isLoggedIn = sharedpreferences.getBoolean("IsAuthenticated", false);
        sliderView = findViewById(R.id.sliderView);

        rlExaminationService = findViewById(R.id.rlExaminationService);
        rlExaminationService.setOnClickListener(this);
        rlExamCentre = findViewById(R.id.rlExamCentre);
        rlExamCentre.setOnClickListener(this);
        rlSchoolService = findViewById(R.id.rlSchoolService);
        rlSchoolService.setOnClickListener(this);
    }


    /**
     * Task start notifications are ignored.
     */
    @Override
    public void started(String message, EnumUtil.ApiTask taskName) {
    }

    /**
     * Dispatches API task results by task name; results for any other task are ignored.
     */
    @Override
    public void completed(Object object, EnumUtil.ApiTask taskName) {
        if (taskName == EnumUtil.ApiTask.fpsLocationService) {

            Intent intent = new Intent(this, MapsActivity.class);
            List<?> fpsLocationList = new ArrayList<>();
            // The result replaces the empty list. It must be a List or this cast throws
            // ClassCastException, and the Serializable cast below throws the same if the list
            // isn't serializable.
            fpsLocationList = (List<?>) object;
            intent.putExtra("LIST", (Serializable) fpsLocationList);
            startActivity(intent);
        } else if (taskName == EnumUtil.ApiTask.deviceRegistrationURL) {
            String registrationID = (String) object;
            // The registration result is the id string. commit writes synchronously, and
            // IS_DEVICE_REGISTERED records that registration happened.
            SharedPreferences.Editor edit = this.sharedpreferences.edit();
            edit.putBoolean("IS_DEVICE_REGISTERED", true);
            edit.putString("AppRegistraionID", registrationID);
            edit.commit();
        }
    }

    /**
     * Task errors are ignored, so a failed task gives no feedback here.
     */
    @Override
    public void error(String message, EnumUtil.ApiTask taskName) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts ApplicationId 13 to the welcome message endpoint with a 60 s timeout and hands a
     * successful payload to showCustomDialog.
     */
    private void showMessageDialog(String date) {
        final AsyncHttpClient client;
        client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("ApplicationId", 13);
        client.setTimeout(60 * 1000);
        client.post(AppConstant.serverUrl(this, AppConstant.KeyGetWelcomeMessage), params, new TextHttpResponseHandler() {
            // Failures are only logged, and only when a Throwable is supplied; no dialog appears.
            public void onFailure(int statusCode, Header[] headers, String failureMsg, Throwable error) {
                if (error != null) {
                    Logs.printLog('e', "Exception", error.getMessage());
                }
            }

            public void onSuccess(int statusCode, Header[] headers, String responseMsg) {
                try {
                    // Expects a body like {"Result":{"response":"SUCCESS"},"Rows":[...]}; the
                    // response text only has to contain SUCCESS. A missing key or bad JSON throws
                    // and is printed, so no dialog appears.
                    JSONObject dataDownloadResponse = new JSONObject(responseMsg);
                    String msg = dataDownloadResponse.getJSONObject("Result").getString("response");
                    if (msg.contains("SUCCESS")) {
                        showCustomDialog(dataDownloadResponse);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * action_notification is consumed with no action; unmatched ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_notification) {
            return true;
        } else if (id == R.id.action_privacy_policy) {
            startActivity(new Intent(this, PrivacyPolicy.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Plays the shared viewClick animation, then routes by tile id.
        view.startAnimation(viewClick);

        int id = view.getId();
        if (id == R.id.rlExamCentre) {
            // A logged-in user stored in the local database, not the isLoggedIn flag, decides
            // between the exam centre home and the login screen.
            if (applicationDB.loggedUserDAO().get() != null) {
                Intent homeIntent = new Intent(this, ExamCentreHomeActivity.class);
                startActivity(homeIntent);
            } else {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
            }
        } else if (id == R.id.rlExaminationService) {
            // Defaults to the scan screen and switches to the profile screen once
            // IS_STUDENT_PROFILE_SET is true; the school tile follows the same pattern with
            // IS_SCHOOL_PROFILE_SET.
            Intent scanStudentIntent = new Intent(this, ScanStudentProfile.class);
            if (sharedpreferences.getBoolean("IS_STUDENT_PROFILE_SET", false)) {
                scanStudentIntent = new Intent(this, StudentProfileActivity.class);
            }
            startActivity(scanStudentIntent);
        } else if (id == R.id.rlSchoolService) {
            Intent scanSchoolIntent = new Intent(this, ScanSchoolProfile.class);
            if (sharedpreferences.getBoolean("IS_SCHOOL_PROFILE_SET", false)) {
                scanSchoolIntent = new Intent(this, SchoolProfileActivity.class);
            }
            startActivity(scanSchoolIntent);
        }
    }

    /**
     * Reads the isFamilySet flag, false when absent.
     */
    private boolean isFamilySet() {
        return this.sharedpreferences.getBoolean("isFamilySet", false);
    }

    /**
     * Reads regId from the ah_firebase preferences, null when absent, and logs it at error level.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);


    }

    /**
     * Builds one card per entry of Rows inside the dialog's ScrollView, then shows the dialog at
     * full screen width. A title tap removes its card and a body tap opens a video. Every entry
     * needs Title, Contents, Media, Signature and FromDtae. A missing key throws JSONException,
     * which the outer catch prints, so no dialog is shown at all.
     */
    public void showCustomDialog(JSONObject dialogues) {
        try {
            JSONArray jsonArray = dialogues.getJSONArray("Rows");
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_dialog_message);
            final ScrollView svDialog = (ScrollView) dialog.findViewById(R.id.svDialog);
            // A ScrollView accepts only one child, so any views from the layout are cleared before
            // the vertical LinearLayout is added as that child.
            svDialog.removeAllViews();
            final LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(Color.TRANSPARENT);
            svDialog.addView(linearLayout);


            linearLayout.removeAllViews();
            for (int i = 0; i < jsonArray.length(); i++) {
                LayoutInflater inflater =
                        (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflated with a null root, so the card gets linearLayout's default layout params
                // when added rather than those from the XML root.
                View view = inflater.inflate(R.layout.dialog_linear_layout, null);
                linearLayout.addView(view);


                JSONObject object = jsonArray.getJSONObject(i);
                String title = object.getString("Title");
                final String content = object.getString("Contents");
                String image = object.getString("Media");
                String signature = object.getString("Signature");
                String date = object.getString("FromDtae");


                TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                // The tag stores the row's index at build time. The title click removes its own
                // card, not the index, since the indexes shift as cards are removed.
                tvTitle.setTag(i);
                final TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
                TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
                TextView tvSig = (TextView) view.findViewById(R.id.tvSig);
                ImageView ivDialog = (ImageView) view.findViewById(R.id.ivDialog);
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // One remaining child means this is the last card, so the whole dialog
                        // closes instead of being left empty. Example: with three cards, two title
                        // taps remove two cards and the third tap dismisses the dialog.
                        if (linearLayout.getChildCount() == 1) {
                            dialog.dismiss();

                        } else {
                            linearLayout.removeView(view);
                        }

                    }
                });

                tvTitle.setText(title);
                tvDate.setText(date);
                // Linkify marks web URLs in the content as spans, and LinkMovementMethod makes
                // those spans respond to taps.
                SpannableString linkedContent = new SpannableString(content);
                Linkify.addLinks(linkedContent, Linkify.WEB_URLS);
                tvContent.setText(linkedContent);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (content.contains("https://")) {
                            Intent videoIntent = new Intent(HomeWallActivty.this, YoutubeVideoActivity.class);
                            videoIntent.putExtra("youtube_link", content);
                            startActivity(videoIntent);
                        }
                    }
                });

                // Media is loaded with both the disk and memory caches bypassed, so it is fetched
                // again each time the dialog is built; splash_logo shows until it arrives.
                Glide.with(this)
                        .load(image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.splash_logo)
                        .into(ivDialog);
                tvSig.setText("By :" + signature);
            }


            // The window size is set after show(), stretching the dialog to the screen width with
            // content height, and the transparent drawable replaces the dialog's default window
            // background.
            dialog.show();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            Window window = dialog.getWindow();
            window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
