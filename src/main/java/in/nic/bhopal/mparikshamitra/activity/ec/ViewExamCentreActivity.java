/*
 * Shows the logged-in user's exam-centre profile, read once from the local database, and lets the
 * user take a photo by tapping the profile picture. onCreate binds the views, sets up the toolbar
 * and listeners, loads the LoggedUser row, then fills the text fields. Tapping the picture starts
 * the camera through a CameraUtil kept in a field, and onActivityResult later uses that same
 * instance to show the captured image. Download-status errors are logged and shown as a toast.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

public class ViewExamCentreActivity extends BaseActivity implements View.OnClickListener, DataDownloadStatus {
    /**
     * Request code passed to openCamera in onClick; onActivityResult only handles results that
     * carry this same value.
     */
    private static final int CAMERA_REQUEST_CODE = 101;
    public static final String TAG = ViewExamCentreActivity.class.getSimpleName();
    /**
     * Same file name as in ScanSchoolProfile, so both screens read and write one shared
     * preferences file.
     */
    public static final String LOGIN_PREFERENCE = "LoginPreference";

    SharedPreferences sharedpreferences;

    @BindView(R.id.user_profile_name)
    TextView tvUserProfileName;
    @BindView(R.id.tvDesignationMob)
    TextView tvDesignationMob;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.profile_layout)
    RelativeLayout profileLayout;
    @BindView(R.id.District_Name)
    TextView tvDistrictName;
    @BindView(R.id.Block_Name)
    TextView tvBlockName;
    @BindView(R.id.Mobile_Number)
    TextView tvMobileNumber;

    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;

    @BindView(R.id.tvECId)
    TextView tvECId;
    @BindView(R.id.tvECName)
    TextView tvECName;


    /**
     * Created on each tap of the profile picture and kept here so onActivityResult can reach the
     * photo path of the capture it started.
     */
    CameraUtil cameraUtil;
    TextView tvTitle;
    Button btnLogin;
    Button btnHelp;
    View imageLayout;
    ImageView ivCapturedPhoto;
    ProgressBar progressBarCyclic;

    /**
     * Set from the last camera result: true on RESULT_OK, false otherwise.
     */
    boolean isImageCaptured;

    private LoggedUser loggedUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(in.nic.bhopal.mparikshamitra.R.layout.activity_view_exam_centre_layout);
        // Must run before intializeViews and populateUI, which use the bound profileImage,
        // pullToRefresh and text fields.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        tvTitle = toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(setVersion());
        btnLogin = toolbar.findViewById(R.id.btnLogin);
        // The toolbar's login and help buttons are hidden on this screen.
        btnLogin.setVisibility(View.GONE);
        btnHelp = toolbar.findViewById(R.id.btnHelp);
        btnHelp.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(in.nic.bhopal.mparikshamitra.R.drawable.ic_back);
        getSupportActionBar().setElevation(0);
        // The back arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        intializeViews();

        // fillUserProfileUI dereferences this row, so the database must already hold a logged-in
        // user when the screen opens.
        loggedUser = applicationDB.loggedUserDAO().get();

        populateUI();

    }

    /**
     * Also serves as the pull-to-refresh handler: it refills the fields from the loggedUser
     * already in memory without querying the database again, then stops the refresh spinner.
     */
    private void populateUI() {

        fillUserProfileUI();

        pullToRefresh.setRefreshing(false);
    }

    private void fillUserProfileUI() {
        tvBlockName.setText(loggedUser.getBlockName());
        tvDistrictName.setText(loggedUser.getDistrictName());
        tvDesignationMob.setText(loggedUser.getDGName());
        tvMobileNumber.setText(loggedUser.getMobileNumber());
        // String.valueOf turns the id into text, so setText shows the number rather than reading
        // an int as a resource id.
        tvECId.setText(String.valueOf(loggedUser.getEcID()));
        tvUserProfileName.setText(loggedUser.getEmployeeName());
        tvECName.setText(loggedUser.getEc_Name());
    }

    private void intializeViews(){
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
        imageLayout = findViewById(R.id.imageLayout);
        ivCapturedPhoto = findViewById(R.id.ivCapturedPhoto);
        profileImage.setOnClickListener(this);
        // A swipe down calls populateUI, which clears the refreshing state when it finishes.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    populateUI();
            }
        });
        pullToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.profile_image) {
            cameraUtil = new CameraUtil(this);
            cameraUtil.openCamera(this, CAMERA_REQUEST_CODE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                isImageCaptured = true;
                // The photo is shown only when the CameraUtil from the tap still exists and holds
                // a file path; otherwise the user is asked, in Hindi, to take the photo again.
                if (cameraUtil != null && cameraUtil.mCurrentPhotoPath != null) {
                    cameraUtil.setPic(ivCapturedPhoto);
                } else {
                    Toast.makeText(this, "फोटो लेने का पुनः प्रयास करें ", Toast.LENGTH_LONG).show();
                }
            } else {
                isImageCaptured = false;
                if (cameraUtil != null) {
                    // On cancel or failure the stored path is cleared, so it no longer points at
                    // the abandoned capture.
                    cameraUtil.mCurrentPhotoPath = null;
                }
            }
            showImageLayout(isImageCaptured);
        }

    }

    /**
     * Only ever makes the image area visible; a false argument leaves it as it is, so a photo
     * shown earlier stays on screen after a later cancelled capture.
     */
    private void showImageLayout(boolean imageCaptured) {
        if (imageCaptured) {
            imageLayout.setVisibility(View.VISIBLE);
            ivCapturedPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void completed(Object result, EnumUtil.ApiTask task) {
        Log.i(TAG, "completed-" + task.name());
        switch (task) {
            case Get_User_Profile:
                 break;
        }

    }

    @Override
    public void error(String error, EnumUtil.ApiTask task) {
        Log.i(TAG, "error-" + error);
        // Besides logging, the error text from the download service is shown to the user.
        showToast(error);

    }

    @Override
    public void started(String msg, EnumUtil.ApiTask task) {

    }
}
