/*
 * Both fields must be non-empty and the device online before AuthenticateService is called. The
 * service answers through the DataDownloadStatus callbacks on this activity. completed() acts only
 * on the Authenticate task: it writes the login preferences and swaps this screen for Exam Centre
 * Home. error() shows the message and leaves the form as it is, so the user can try again.
 */
package in.nic.bhopal.mparikshamitra.activity;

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
import in.nic.bhopal.mparikshamitra.activity.ec.ExamCentreHomeActivity;
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;
import in.nic.bhopal.mparikshamitra.services.login.AuthenticateService;

/**
 * Exam-centre staff log in here. On success the user is stored by AuthenticateService, the login
 * preferences that other screens read are written and Exam Centre Home opens.
 */
public class LoginActivity extends BaseActivity implements DataDownloadStatus {
    private static final String LOGIN_PREFERENCE = "LoginPreference";
    private SharedPreferences sharedpreferences;
    EditText etUserName;
    EditText etPassword;
    Button btnSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initializeViews();
    }

    private void initializeViews() {
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(setVersion());
        findViewById(R.id.btnLogin).setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);
        btnSignIn = findViewById(R.id.btnSignIn);
        btnSignIn.setOnClickListener(v -> {
            // The && stops at the first empty field, so only the user name is flagged when both
            // are empty.
            if (checkETValidation(etUserName) && checkETValidation(etPassword)) {
                if (isHaveNetworkConnection()) {
                    // The user name is trimmed but the password is sent exactly as typed, so
                    // spaces in it count.
                    new AuthenticateService(this, etUserName.getText().toString().trim(), etPassword.getText().toString()).makeLogin();
                } else {
                    showNetworkConnectionAlert();
                }
            }
        });
    }

    @Override
    public void started(String message, EnumUtil.ApiTask apiTask) {
    }

    @Override
    public void completed(Object data, EnumUtil.ApiTask apiTask) {
        // The data is cast to LoggedUser only for the Authenticate task; results for any other
        // task are ignored.
        if (apiTask == EnumUtil.ApiTask.Authenticate) {
            LoggedUser loggedUser = (LoggedUser) data;
            // UserId and CrudBy both hold the employee ID. apply() writes the preferences in the
            // background and does not wait for them to reach disk.
            sharedpreferences.edit()
                    .putBoolean("IsAuthenticated", true)
                    .putBoolean("IS_LOGGED_IN", true)
                    .putString("UserId", String.valueOf(loggedUser.getEmployeeID()))
                    .putString("CrudBy", String.valueOf(loggedUser.getEmployeeID()))
                    .putString("Role", String.valueOf(loggedUser.getRoleId()))
                    .apply();
            startActivity(new Intent(this, ExamCentreHomeActivity.class));
            // Finishing here takes the login screen off the back stack, so Back on Exam Centre
            // Home does not return to it.
            finish();
        }
    }

    @Override
    public void error(String message, EnumUtil.ApiTask apiTask) {
        showToast(message);
    }
}
