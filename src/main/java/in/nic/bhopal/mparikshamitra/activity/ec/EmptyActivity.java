/*
 * Shows a screen with only a toolbar and its title. It hides the login and help buttons and closes
 * when the toolbar arrow or back is pressed. The login flag is read from the LoginPreference store
 * during onCreate, and onResume uses it to swap the login button's icon for a logout icon. The
 * data-status callbacks do nothing.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

public class EmptyActivity extends BaseActivity implements DataDownloadStatus {

    private static final String TAG = EmptyActivity.class.getSimpleName();
    private static final String LOGIN_PREFERENCE = "LoginPreference";
    private SharedPreferences sharedpreferences;
    private boolean isLoggedIn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnHelp)
    Button btnHelp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        ButterKnife.bind(this);
        initializeViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // isLoggedIn is read once in initializeViews, so later resumes reuse that value even if
        // the stored flag changes.
        if (isLoggedIn) {
            btnLogin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_logout, 0);
        }
    }

    private void initializeViews() {
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
        toolbarTitle.setText(setVersion());
        btnHelp.setVisibility(View.GONE);
        btnLogin.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // A missing "IsAuthenticated" key counts as not logged in.
        isLoggedIn = sharedpreferences.getBoolean("IsAuthenticated", false);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * All three DataDownloadStatus callbacks are left empty here.
     */
    @Override
    public void started(String apiName, EnumUtil.ApiTask task) {
    }

    @Override
    public void completed(Object output, EnumUtil.ApiTask task) {
    }

    @Override
    public void error(String message, EnumUtil.ApiTask task) {
    }


}
