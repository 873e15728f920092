/*
 * Takes a school DISE code typed by the user, checks it, and asks DownloadSchoolProfileService for
 * that school's profile. The service is built with this activity. When completed reports the
 * SchoolProfile task, a flag is saved in the shared login preferences and SchoolProfileActivity is
 * opened. The submit handler set in onCreate replaces the activity-wide listener set in
 * initializeViews, so a tap on submit never reaches onClick.
 */
package in.nic.bhopal.mparikshamitra.activity.schoolProfile;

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
import in.nic.bhopal.mparikshamitra.services.Profiles.DownloadSchoolProfileService;

public class ScanSchoolProfile extends BaseActivity implements View.OnClickListener, DataDownloadStatus {
    private static final int START_SURVEY_REQUEST_CODE = 1;
    /**
     * Same file name as in ViewExamCentreActivity, so the flag written below goes into the shared
     * login preferences.
     */
    public static final String LOGIN_PREFERENCE = "LoginPreference";

    SharedPreferences sharedpreferences;

    EditText etSchoolDiseCode;

    Button btnSchoolSubmit;

    View llScanQRInForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_school_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbarTextView);
        textView.setText(setVersion());
        getSupportActionBar().setTitle("");
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_launcher);
        // Must run before the submit listener below is attached, because it finds btnSchoolSubmit
        // and etSchoolDiseCode.
        initializeViews();

        // Replaces the listener set in initializeViews()
        btnSchoolSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks are nested, so the download starts only when both validations return
                // true; otherwise nothing is sent.
                if(checkDiseCodeValidation(etSchoolDiseCode)){
                    if(checkETValidation(etSchoolDiseCode)) {
                        DownloadSchoolProfile(etSchoolDiseCode.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * A new service instance is made for each submit, each tied to this activity.
     */
    private void DownloadSchoolProfile(String diseCode) {
        DownloadSchoolProfileService dspService = new DownloadSchoolProfileService(ScanSchoolProfile.this);
        dspService.getData(diseCode);
    }

    @Override
    public void onClick(View view) {
        // The switch has no cases, so a click only plays the viewClick animation.
        view.setAnimation(viewClick);
        switch (view.getId()) {

        }
    }

    public void initializeViews() {
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);

        etSchoolDiseCode = (EditText) findViewById(R.id.etSchoolDiseCode);
        btnSchoolSubmit = (Button) findViewById(R.id.btnSchoolSubmit);
        btnSchoolSubmit.setOnClickListener(this);
    }

    @Override
    public void completed(Object result, EnumUtil.ApiTask task) {
        switch (task) {

            case SchoolProfile:
                // Only a SchoolProfile completion is handled; results for any other task are
                // ignored.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("IS_SCHOOL_PROFILE_SET", true);
                // commit writes synchronously, so the flag is stored before the next screen
                // starts.
                editor.commit();
                ShowSchoolProfileActivity();
                break;

        }
    }

    private void ShowSchoolProfileActivity() {
        // This activity is not finished, so Back returns to the code entry screen.
        startActivity(new Intent(ScanSchoolProfile.this, SchoolProfileActivity.class));
        showToast("School Profile Set Successfully");
        return;
    }

    @Override
    public void error(String error, EnumUtil.ApiTask task) {

    }

    @Override
    public void started(String msg, EnumUtil.ApiTask task) {

    }

}
