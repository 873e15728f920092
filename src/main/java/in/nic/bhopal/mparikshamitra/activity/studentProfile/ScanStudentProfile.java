/*
 * Takes a Samagra ID typed by the user, downloads that student's profile, and on success marks it
 * as set and opens StudentProfileActivity. Submit runs two validations from BaseActivity, then
 * passes this activity to DownloadStudentProfileService. The DataDownloadStatus callbacks
 * implemented here handle the outcome, and only completed reacts, and only for the StudentProfile
 * task.
 */
package in.nic.bhopal.mparikshamitra.activity.studentProfile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;
import in.nic.bhopal.mparikshamitra.services.Profiles.DownloadStudentProfileService;

public class ScanStudentProfile extends BaseActivity implements View.OnClickListener, DataDownloadStatus {
    public static final String LOGIN_PREFERENCE = "LoginPreference";
    private static final int START_SURVEY_REQUEST_CODE = 1;
    SharedPreferences sharedpreferences;
    EditText etSamagraID;
    Button btnSchoolSubmit;
    View llScanQRInForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_student_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbarTextView);
        mTitle.setText(setVersion());
        getSupportActionBar().setTitle("");
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_launcher);
        initializeViews();
        // A View holds one click listener, so this replaces the one set in initializeViews; the
        // activity's onClick is not what runs for this button.
        btnSchoolSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must return true, in this order, before any download starts; an
                // invalid ID simply stops here.
                if (checkETSamagraIdValidation(etSamagraID)) {
                    if (checkETValidation(etSamagraID)) {
                        DownloadStudentProfile(etSamagraID.getText().toString());
                    }
                }

            }
        });

    }

    private void DownloadStudentProfile(String samagraId) {
        // A new service instance is created on each submit, with this activity passed in.
        new DownloadStudentProfileService(ScanStudentProfile.this).getData(samagraId);

    }

    @Override
    public void onClick(View v) {
        v.setAnimation(viewClick);
        int id = v.getId();

    }

    public void initializeViews() {
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
        etSamagraID = (EditText) findViewById(R.id.etSamagraID);
        btnSchoolSubmit = (Button) findViewById(R.id.btnSchoolSubmit);
        btnSchoolSubmit.setOnClickListener(this);
    }

    /**
     * This screen is not finished, so pressing back from the profile returns here.
     */
    private void ShowStudentProfileActivity() {
        Intent intent = new Intent(ScanStudentProfile.this, StudentProfileActivity.class);
        startActivity(intent);
        showToast("Student Profile Set Successfully");
    }

    /**
     * Start notifications and errors are ignored, so a failed download leaves this screen
     * unchanged.
     */
    @Override
    public void started(String message, EnumUtil.ApiTask apiTaskValue) {
    }

    @Override
    public void completed(Object results, EnumUtil.ApiTask apiTaskValue) {
        if (apiTaskValue == EnumUtil.ApiTask.StudentProfile) {
            // The flag is committed before the profile screen opens, because
            // StudentProfileActivity sends the user back here whenever IS_STUDENT_PROFILE_SET is
            // false.
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean("IS_STUDENT_PROFILE_SET", true);
            editor.commit();
            ShowStudentProfileActivity();
        }
    }

    @Override
    public void error(String message, EnumUtil.ApiTask apiTaskValue) {
    }
}
