/*
 * Builds a profile screen whose toolbar hides its login and help buttons and whose back arrow
 * closes the screen. intializeViews reads the login preferences and binds the views and listeners.
 * Then populateUI runs once, and again on each pull-to-refresh, reading the stored user id and
 * ending the refresh animation. Tapping the profile image opens the camera through CameraUtil, and
 * onActivityResult then shows the captured photo or clears the pending path. The
 * DataDownloadStatus callbacks only log, and errors are also shown as a toast.
 */
package in.nic.bhopal.mparikshamitra.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

public class UserProfileActivity extends BaseActivity implements View.OnClickListener, DataDownloadStatus{
    public static final String LOGIN_PREFERENCE = "LoginPreference";
    public static final String TAG = UserProfileActivity.class.getSimpleName();
    /**
     * Matched in onActivityResult to recognise the camera result started from onClick.
     */
    private static final int CAMERA_REQUEST_CODE = 101;

    String swachhaGrihiID, role;
    /**
     * isImageCaptured tracks only the latest camera result. isLoggedIn is read once from
     * preferences in intializeViews and is not refreshed.
     */
    boolean isImageCaptured, isLoggedIn;
    CameraUtil cameraUtil;
    TextView
            tvTeamId, user_profile_name, tvBankDetail, tvContactDetail, name1, name3,
            tvTargetedFamily,tvPendingFamily,tvCompleteFamily,tvDesignationMob, tvPaymentDetail,tvWorkArea, tvWorkProgress,
            DS1_name, DS2_name ;
    ImageView ivCapturedPhoto, profile_image;
    ProgressBar progressBarCyclic;
    View imageLayout;
    SwipeRefreshLayout pullToRefresh;
    SharedPreferences sharedpreferences;

    //For Toolbar------------
    Button btnLogin, btnHelp;
    TextView tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState)   {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(setVersion());
        btnLogin = (Button) toolbar.findViewById(R.id.btnLogin);
        // Both toolbar buttons are hidden here, so their click listeners below do not fire while
        // they stay GONE.
        btnLogin.setVisibility(View.GONE);
        btnHelp = (Button) toolbar.findViewById(R.id.btnHelp);
        btnHelp.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setElevation(0f);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before populateUI, which relies on sharedpreferences and pullToRefresh being
        // assigned there.
        intializeViews();
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isLoggedIn){
                }
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens login only for a user whose stored IsAuthenticated flag was false when the
                // screen was created.
                if(!isLoggedIn){
                    Intent intent = new Intent(UserProfileActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        populateUI();

    }
    private void populateUI() {
        // UserId is stored as a string and defaults to "0" when absent; a stored value that is not
        // an integer makes parseInt throw NumberFormatException.
        int userId = Integer.parseInt(sharedpreferences.getString("UserId", "0"));
        // Stops the spinner started by a pull-to-refresh; on the first call from onCreate no
        // refresh is running.
        pullToRefresh.setRefreshing(false);
    }

    private void intializeViews() {
        // Missing keys in LoginPreference fall back to an empty role, a "0" registration id and
        // not authenticated.
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, MODE_PRIVATE);
        role = sharedpreferences.getString("Role", "");
        swachhaGrihiID = sharedpreferences.getString("RegisterSwachhaGrihiID", "0");
        isLoggedIn = sharedpreferences.getBoolean("IsAuthenticated", false);

        progressBarCyclic = (ProgressBar) findViewById(R.id.progressBarCyclic);
        imageLayout = findViewById(R.id.imageLayout);
        ivCapturedPhoto = (ImageView) findViewById(R.id.ivCapturedPhoto);
        // This activity is the shared click handler for the photo views and the three detail rows;
        // onClick decides what each one does.
        ivCapturedPhoto.setOnClickListener(this);

        profile_image = (ImageView) findViewById(R.id.profile_image);
        profile_image.setOnClickListener(this);

        tvTeamId = (TextView) findViewById(R.id.tvTeamId);
        name1 = (TextView) findViewById(R.id.name1);
        name3 = (TextView) findViewById(R.id.name3);
        DS1_name = (TextView) findViewById(R.id.DS1_name);
        DS2_name = (TextView) findViewById(R.id.DS2_name);
        tvTargetedFamily = (TextView) findViewById(R.id.tvTargetedFamily);
        tvPendingFamily = (TextView) findViewById(R.id.tvPendingFamily);
        tvCompleteFamily = (TextView) findViewById(R.id.tvCompleteFamily);
        user_profile_name = (TextView)findViewById(R.id.user_profile_name);
        tvDesignationMob = (TextView) findViewById(R.id.tvDesignationMob);

        tvBankDetail = (TextView) findViewById(R.id.tvBankDetail);
        tvContactDetail = (TextView) findViewById(R.id.tvContactDetail);
        tvPaymentDetail = (TextView) findViewById(R.id.tvPaymentDetail);
        tvWorkArea = (TextView) findViewById(R.id.tvWorkArea);
        tvWorkProgress = (TextView) findViewById(R.id.tvWorkProgress);

        tvPaymentDetail.setOnClickListener(this);
        tvWorkArea.setOnClickListener(this);
        tvWorkProgress.setOnClickListener(this);

        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                populateUI();
            }
        });
        // Configure the refreshing colors
        pullToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    //Click Events Methods------------------------------------------------------------------------

    @Override
    public void onClick(View view) {
        // Of the views registered with this listener, only the profile image acts. A new
        // CameraUtil per tap means the photo path checked in onActivityResult is the one from the
        // latest attempt.
        if (view.getId() == R.id.profile_image) {
            cameraUtil = new CameraUtil(this);
            cameraUtil.openCamera(this, CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    isImageCaptured = true;
                    // A successful result with no CameraUtil or no recorded photo path asks the
                    // user to retry instead of loading an image. isImageCaptured is still true, so
                    // the layout is shown.
                    if(cameraUtil != null && cameraUtil.mCurrentPhotoPath != null){
                    cameraUtil.setPic(ivCapturedPhoto);
                    }else{
                        Toast.makeText(this, "फोटो लेने का पुनः प्रयास करें ", Toast.LENGTH_LONG).show();
                    }
                }else {
                    isImageCaptured = false;
                    if(cameraUtil != null){
                        // Clearing the path on cancel or failure keeps a stale file path from
                        // being used later.
                        cameraUtil.mCurrentPhotoPath = null;
                    }
                }
                showImageLayout(isImageCaptured);
                break;
        }
    }
    /**
     * Only ever shows the layout. Passing false leaves the current visibility unchanged, so an
     * earlier photo stays visible after a cancelled retry.
     */
    private void showImageLayout(boolean isImageLayoutVisible) {
        if(isImageLayoutVisible){
            imageLayout.setVisibility(View.VISIBLE);
            ivCapturedPhoto.setVisibility(View.VISIBLE);
        }
    }
    /*******************************************************************************************
     ************************************* API Calling **************************************
     ******************************************************************************************/
    //Data download Implementer Methods ----------------------------------------------------------
    @Override
    public void started(String tag, EnumUtil.ApiTask apiTask) {

    }

    @Override
    public void completed(Object result, EnumUtil.ApiTask apiTask) {
        Log.i(TAG, "completed-"+apiTask.name());
    }

    @Override
    public void error(String error, EnumUtil.ApiTask task) {
        Log.i(TAG, "error-"+error);
        // Logged at info level, then shown to the user through BaseActivity's toast helper.
        showToast(error);
    }
}
