/*
 * Records students as absent for the current exam day at an exam centre. A typed samagra ID is
 * validated, looked up in the local database and confirmed in a dialog. It is then stored as a
 * StudentAbsent row carrying class, timetable, device and location data, after which all absences
 * not yet uploaded are passed to AbsentStudentService. Location comes from a GoogleApiClient built
 * in onCreate, connected in onStart and disconnected in onDestroy; its callbacks fill lat, lon and
 * mLastLocation, and a submit is held back until lat and lon are both non-zero. The header shows
 * the day's timetable and how many absences are stored for the current date.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.database.entities.Student;
import in.nic.bhopal.mparikshamitra.database.entities.StudentAbsent;
import in.nic.bhopal.mparikshamitra.database.entities.Timetable;
import in.nic.bhopal.mparikshamitra.helper.DateUtil;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.PreferenceHelper;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;
import in.nic.bhopal.mparikshamitra.services.upload.AbsentStudentService;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click listener, Google API connection callback, location listener and
 * DataDownloadStatus, so all these callbacks share the fields below.
 */
public class EnterStudentAbsenceActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, DataDownloadStatus {
    /**
     * Name of the preferences file read in initializeViews; saveAbsentStudent takes the "CrudBy"
     * value from it.
     */
    public static final String LOGIN_PREFERENCE = "LoginPreference";
    /**
     * Request code passed to requestPermissions in onConnected and matched in
     * onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION = 100;
    private static final int START_SURVEY_REQUEST_CODE = 1;
    /**
     * Request code for the system dialog that asks the user to change location settings.
     */
    private static final int REQUEST_LOCATION = 1001;
    SharedPreferences sharedpreferences;
    View llScanQRInForm;
    Button btnSubmit;
    Location mLastLocation;
    /**
     * A value of 0 in either coordinate means no fix yet; isLocationExist relies on this.
     */
    double lat, lon;
    /**
     * Read once in onCreate; the timetable lookups use this copy, while the duplicate check and
     * the absence count read the preference again.
     */
    String currentDate;
    TextView tvExamDate, tvExamCentre, tv5thSubject, tv8thSubject, tvTotalAbsent;
    EditText etSamagraID;
    private StudentAbsent studentAbsent;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private List<Timetable> timetable;
    private Student student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_student_absence);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_textView = toolbar.findViewById(R.id.toolbarTextView);
        toolbar_textView.setText(setVersion());
        getSupportActionBar().setTitle("");
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_launcher);
        // The client must exist before onStart calls connect on it, so it is built first here.
        buildGoogleApiClient();
        currentDate = PreferenceHelper.getInstance(this).getCurrentDate();
        // Views are bound before fillData writes the header texts, and currentDate is set before
        // it because the timetable query uses it.
        initializeViews();
        fetchData();
        fillData();
    }

    private void checkStudentDetails(String samagraId) {
        // The result is also kept in the student field.
        student = applicationDB.studentDAO().getStudent(samagraId);
        if (student != null) {
            // The record is only saved if the user confirms in this dialog.
            ShowConfirmationDialogue(student);
        } else {
            showAlert(EnterStudentAbsenceActivity.this, "सूचना","समग्र आईडी -" +samagraId+" के परीक्षार्थी की जानकारी प्राप्त नहीं हुई");
        }
    }

    private void ShowConfirmationDialogue(final Student student) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EnterStudentAbsenceActivity.this);
        builder.setTitle("अनुपस्थित परीक्षार्थी ");
        // Class is shown as the stored class id followed by "th", so class "5" reads "5th".
        builder.setMessage("\n Name: "+student.getStudentName()+" ("+student.getSamagraID()+")"+"\n Class: "+student.getClassId()+"th"+"\n School: "+student.getSchoolName()+"\n Father Name: "+student.getFatherName());
        // With no cancel on outside tap or back, the dialog closes only through one of its two
        // buttons, and only the positive one saves.
        builder.setCancelable(false);
        builder.setPositiveButton("अनुपस्थित ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        saveAbsentStudent(student);
                    }
                });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Buttons are fetched after show() because AlertDialog returns no buttons before it is
        // shown.
        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnNegative.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMarginEnd(100);
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.RED);
        layoutParams = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.setMarginEnd(100);
    }

    private void recreateActivity() {
        Intent intent=getIntent();
        // Finishing first and then starting the same intent relaunches the screen with its
        // original extras.
        finish();
        startActivity(intent);
    }

    private void saveAbsentStudent(Student student) {
// An existing row for this samagra ID and the current preference date means the student is already
// marked, so a second row is never inserted for that pair.
StudentAbsent studentAbsent = applicationDB.studentAbsentDAO()
        .getAbsentStudentByDate(student.getSamagraID(), PreferenceHelper.getInstance(this).getCurrentDate());
        if (studentAbsent==null) {
            // The class id is parsed as an integer here, so a class id that is not numeric throws
            // NumberFormatException before anything is stored.
            Timetable timeTableforClass = applicationDB.timetableDAO().getTimeTableforClass(currentDate, Integer.parseInt(student.getClassId()));
            if (timeTableforClass == null) {
                // on a day with only the other class's exam
                showToast("चुनी हुई दिनांक को परीक्षार्थी की कक्षा की परीक्षा नहीं है");
                return;
            }
            StudentAbsent studentAbsent1 = new StudentAbsent();
            studentAbsent1.setClassId(student.getClassId());
            studentAbsent1.setEC_ID(student.getECID());
            studentAbsent1.setSamagraID(student.getSamagraID());
            studentAbsent1.setSchoolId(student.getSchoolId());
            studentAbsent1.setSeatNo(student.getSeatNo());
            studentAbsent1.setTimeTableID(timeTableforClass.getId());
            // Times are stored in whole seconds; for example 12,345,678 ms becomes 12,345, since
            // integer division drops the milliseconds. The three timestamp fields each take their
            // own reading.
            studentAbsent1.setInsertDate(DateUtil.getDateInMilliSecond() / 1000);
            studentAbsent1.setInsertDateString(PreferenceHelper.getInstance(this).getCurrentDate());
            studentAbsent1.setImei(getIMEI(this));
            studentAbsent1.setStudentId(student.getStudentId());
            studentAbsent1.setIp(getLocalIpAddress());
            studentAbsent1.setLatitude(lat);
            studentAbsent1.setLongitude(lon);
            studentAbsent1.setCrudBy(sharedpreferences.getString("CrudBy", "0"));
            // mLastLocation is non-null here, because submit only reaches this point when lat and
            // lon are non-zero, and both are set only together with mLastLocation.
            studentAbsent1.setLocationAccuracy(mLastLocation.getAccuracy());
            studentAbsent1.setAttendanceDate(DateUtil.getDateInMilliSecond() / 1000);
            studentAbsent1.setInsertDateLocation(DateUtil.getDateInMilliSecond() / 1000);
            applicationDB.studentAbsentDAO().insert(studentAbsent1);
            // Refreshes the header so the absent count includes the new row.
            fillData();
            showToast("परीक्षार्थी "+ student.getStudentName()+"अनुपस्थित");
            etSamagraID.setText("");
            // Sends every row still not uploaded, not just the one saved above.
            uploadData();
        }else {
            showToast("परीक्षार्थी को पूर्व में ही अनुपस्थित मार्क किया जा चुका है ");
        }
    }

    private void uploadData() {
        List<StudentAbsent> absentStudentNotUploaded = applicationDB.studentAbsentDAO().getAbsentStudentNotUploaded();
        if (absentStudentNotUploaded!=null){
            new AbsentStudentService(EnterStudentAbsenceActivity.this,absentStudentNotUploaded).save();
        }
    }

    /**
     * Rows come in class order. The first row fills the 5th subject view and the last row the 8th,
     * each only when it is that class's; on a day with one class's exam the other shows "-". The
     * time range comes from the last row.
     */
    private void fillData() {
        getTimeTableDetails();
        // With a single row for the day, first and last are the same row; if that row is class 5,
        // tv5thSubject shows its subject and tv8thSubject shows "-".
        Timetable last = timetable.get(timetable.size() - 1);
        tvExamDate.setText(timetable.get(0).getDate()+"("+last.getStartTime()+" To "+last.getEndTime()+")");
        // The centre name comes from the single logged-in user record.
        tvExamCentre.setText(applicationDB.loggedUserDAO().get().getEc_Name());
        tv5thSubject.setText(timetable.get(0).getClassId() == 5 ? timetable.get(0).getSubject() : "-");
        tv8thSubject.setText(last.getClassId() == 8 ? last.getSubject() : "-");
 int totalAbsent = applicationDB.studentAbsentDAO().getAbsentStudentCountDate(PreferenceHelper.getInstance(this).getCurrentDate());
        tvTotalAbsent.setText(String.valueOf(totalAbsent));
    }

    private void getTimeTableDetails() {
        long dateInMilliSecondEC = DateUtil.convertDateInMilliSecondEC(currentDate);
        long milliSeconds = TimeUnit.MILLISECONDS.toMillis(dateInMilliSecondEC);
        long Seconds = TimeUnit.MILLISECONDS.toSeconds(dateInMilliSecondEC);
        // Rows are selected by the date string currentDate.
        timetable = applicationDB.timetableDAO().getTodaytimeTablebyString(currentDate);
    }


    @Override
    public void onClick(View v) {
        // Plays the shared click animation from BaseActivity before any checks.
        v.setAnimation(viewClick);
        if (v.getId() == R.id.btnSubmit) {
            // Checks run in order: both input validations, then the location check, and only then
            // the database lookup, so a missing fix stops a submit before any lookup.
            if (checkETSamagraIdValidation(etSamagraID)) {
                if (checkETValidation(etSamagraID))
                {if (isLocationExist())
                    checkStudentDetails(etSamagraID.getText().toString());}
            }
        }
    }

    private boolean isLocationExist() {
        // A reading of exactly 0 in either coordinate counts as no location, and then the settings
        // dialog is opened and false is returned, so the user must tap submit again once a fix
        // arrives.
        if (lat != 0 && lon != 0)
            return true;
        else
            createLocationRequestDialog();
        return false;
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update replaces the location used for the coordinates and accuracy of later absence
        // rows.
        mLastLocation = location;
        lat = location.getLatitude();
        lon = location.getLongitude();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Replaces mGoogleApiClient with a new client and runs the location settings check again.
        buildGoogleApiClient();
    }

    public void initializeViews() {
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Writes a fixed SAMPLE_DATE value to the login preferences each time the views are set
        // up.
        editor.putString("SAMPLE_DATE", "04/03/2020 00:00:00");
        editor.commit();
        tvExamDate=findViewById(R.id.tvExamDate);
        tvExamCentre=findViewById(R.id.tvExamCentre);
        tv5thSubject=findViewById(R.id.tv5thSubject);
        tv8thSubject=findViewById(R.id.tv8thSubject);
        tvTotalAbsent=findViewById(R.id.tvTotalAbsent);
        etSamagraID=findViewById(R.id.etSamagraID);
        btnSubmit=findViewById(R.id.btnSubmit);
        // Submit is the only view this activity listens to.
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The request is created before the permission check, so onRequestPermissionsResult can
        // use mLocationRequest after the user grants access.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for a high-accuracy update about every 10 seconds.
        mLocationRequest.setInterval(10 * 1000);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
            // the last location can't be read until the permission is granted
            return;
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
        // The last known location seeds lat and lon right away, so a submit can pass before the
        // first update arrives. It can be null, and then the fields and mLastLocation keep their
        // old values.
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (lastLocation != null) {
            mLastLocation = lastLocation;
            lat = mLastLocation.getLatitude();
            lon = mLastLocation.getLongitude();
        }
    }

    /**
     * Asks Play services whether the device settings satisfy a high-accuracy request at a
     * 30-second interval with a 5-second fastest interval. When the result is RESOLUTION_REQUIRED,
     * the system dialog is started with REQUEST_LOCATION so the user can turn location on; success
     * and every other status code lead to no action.
     */
    public void createLocationRequestDialog() {
        LocationRequest locationRequest = LocationRequest.create();
        int LOCATION_INTERVAL = 30000;
        int FATEST_INTERVAL = 5000;
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(LOCATION_INTERVAL);
        locationRequest.setFastestInterval(FATEST_INTERVAL);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        // The check is built from this second builder, so the always-show flag set above does not
        // take part in it.
        LocationSettingsRequest.Builder builder2 = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder2.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    LocationSettingsResponse response = task.getResult(ApiException.class);

                } catch (ApiException ex) {
                    switch (ex.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // The cast or the launch can fail; either failure is swallowed and
                                // no dialog is shown.
                                ResolvableApiException resolvableApiException = (ResolvableApiException) ex;
                                resolvableApiException.startResolutionForResult(EnterStudentAbsenceActivity.this, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException | ClassCastException sendEx) {
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds the client with this activity as connection and failure callback and then runs the
     * settings check; it is called from onCreate and again from onConnectionFailed.
     */
    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        createLocationRequestDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_LOCATION) {
            //  If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Starting updates still requires fine or coarse location, so the method returns
                // without requesting updates when both are missing.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Reuses the request built in onConnected before permission was asked.
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting leads to onConnected, which starts the location updates.
        mGoogleApiClient.connect();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects the client when the activity is destroyed.
        mGoogleApiClient.disconnect();
    }

    private void fetchData() {
    }

    @Override
    public void started(String message, EnumUtil.ApiTask apiTask) {

    }

    @Override
    public void completed(Object o, EnumUtil.ApiTask apiTask) {

    }

    @Override
    public void error(String message, EnumUtil.ApiTask apiTask) {

    }
}
