/*
 * Lets an exam-centre user record the centre's room count and a geotagged photo, then either
 * upload that record or keep it in the local database. On start it loads the logged-in user and
 * any stored room record. If a record exists it is shown read-only; otherwise a new one keyed by
 * the user's centre id is created. A camera result sets the photo path. Save checks location, the
 * room field and the photo, fills the record, then uploads or stores it. The upload service
 * reports back through the status callbacks, and a successful insert stores the record marked as
 * uploaded.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.BubbleImageView;
import com.google.android.material.textfield.TextInputEditText;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.LocationActivity;
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomDetail;
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.LocationUtil;
import in.nic.bhopal.mparikshamitra.helper.PermissionUtils;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;
import in.nic.bhopal.mparikshamitra.services.upload.ECRoomDetailService;

/**
 * The location fields and the database used below are not declared here, so they come from
 * LocationActivity.
 */
public class EnterECRoomDetailActivity extends LocationActivity implements DataDownloadStatus {

    private static final String TAG = EnterECRoomDetailActivity.class.getSimpleName();
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnHelp)
    Button btnHelp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvECId)
    TextView tvECId;
    @BindView(R.id.tvECName)
    TextView tvECName;
    @BindView(R.id.etRoomNo)
    TextInputEditText etRoomNo;
    @BindView(R.id.labelCaptureImage)
    TextView labelCaptureImage;
    @BindView(R.id.ivCapturedPhoto)
    BubbleImageView ivCapturedPhoto;
    @BindView(R.id.imageLayout)
    FrameLayout imageLayout;
    @BindView(R.id.btnCapturePhoto)
    Button btnCapturePhoto;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Read once in onCreate. Its centre id seeds a new record, and its employee id becomes the
     * record's Crud_By value.
     */
    private LoggedUser loggedUser;
    private SharedPreferences sharedpreferences;
    private static final String LOGIN_PREFERENCE = "LoginPreference";
    /**
     * Matched in onActivityResult so that only the camera's result is handled.
     */
    private static final int CAMERA_REQUEST_CODE = 100;
    /**
     * Created lazily on the first capture click, so it stays null if the camera was never opened.
     * Its mCurrentPhotoPath is the photo path read on save.
     */
    private CameraUtil cameraUtil;
    /**
     * Set true only by a RESULT_OK camera result and reset on cancel.
     */
    private boolean isImageCaptured;
    /**
     * The single record this screen edits: either the stored one or a fresh one. Both the camera
     * result and Save write into it.
     */
    private ECRoomDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_ec_room_detail);
        // Binding must come before initializeViews, which touches the bound toolbar and buttons.
        ButterKnife.bind(this);
        initializeViews();
        // The lines after this dereference loggedUser, so a logged-in user row must already exist.
        loggedUser = applicationDB.loggedUserDAO().get();
        detail= applicationDB.ecRoomDetailDAO().get();
        fillUserProfileUI();
        // A stored record means data was already entered, so it is shown locked instead of
        // editable.
        if(detail!=null){
            fillRoomDetail();

        }else{
            detail=new ECRoomDetail(loggedUser.getEcID());
        }
    }

    /**
     * Disables everything under rootView, then re-enables only the photo so it can still be tapped
     * to open the full image.
     */
    private void fillRoomDetail() {
        showImage(ivCapturedPhoto, detail.getEcPhoto());
        showImageLayout(true);
        etRoomNo.setText(String.valueOf(detail.getTotalRoom()));
        disableAllControl(rootView);
        ivCapturedPhoto.setEnabled(true);
    }

    private void fillUserProfileUI() {
        tvECId.setText(String.valueOf(loggedUser.getEcID()));
        tvECName.setText(loggedUser.getEc_Name());
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The toolbar's up arrow closes the screen, just as back does.
        toolbar.setNavigationOnClickListener(v -> finish());

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void started(String message, EnumUtil.ApiTask task) {

    }

    /**
     * Only a successful room-details insert triggers the local copy, flagged as uploaded.
     */
    @Override
    public void completed(Object result, EnumUtil.ApiTask task) {
        if (task == EnumUtil.ApiTask.Insert_Exam_Centre_Room_Details) {
            saveLocally(true);
        }
    }

    /**
     * Only the message is shown here; the record is not stored.
     */
    @Override
    public void error(String errorMessage, EnumUtil.ApiTask task) {
        showToast(errorMessage);
    }

    @OnClick({R.id.btnCapturePhoto, R.id.btnSave, R.id.ivCapturedPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCapturePhoto:
                // The camera opens only if permission is already granted; otherwise the click does
                // nothing here.
                if (PermissionUtils.isCameraPermissionsGranted(this)) {
                    if (cameraUtil == null) {
                        cameraUtil = new CameraUtil(this);
                    }
                    cameraUtil.openCamera(this, CAMERA_REQUEST_CODE);
                }
                break;
            case R.id.ivCapturedPhoto:
                showImage(detail.getEcPhoto());
                break;
            case R.id.btnSave:
                // Checks run in order (location, then the room field, then the photo) and the
                // first failure stops the save. Only the location failure shows its message in
                // this method.
                if (LocationUtil.isLocationValid(mLastLocation)) {
                    if (checkETValidation(etRoomNo)) {
                        if (isImageCaptured()) {
                            // The room text is parsed only after checkETValidation accepts it.
                            detail.setTotalRoom(Integer.parseInt(etRoomNo.getText().toString()));
                            detail.setEcPhoto(cameraUtil.mCurrentPhotoPath);
                            detail.setIP_Address(getLocalIpAddress());
                            detail.setTime(mLastLocation.getTime());
                            detail.setCrud_By(loggedUser.getEmployeeID() + "");
                            detail.setLatitude(lat);
                            detail.setLongitude(lon);
                            detail.setIMEI(imei);
                            detail.setLocationAccuracy(mLastLocation.getAccuracy());
                            // When online, the local save waits for completed(); when offline, the
                            // record is stored at once with uploaded set to false.
                            if (isHaveNetworkConnection()) {
                                saveToServer();
                            } else {
                                saveLocally(false);
                            }
                        }
                    }
                } else {
                    showToast("आपकी लोकेशन प्राप्त नहीं हो रही है, कृपया डिवाइस सेटिंग्स से जीपीएस ऑन करें");
                }
                break;
        }

    }

    private void saveToServer() {
        new ECRoomDetailService(this, detail).save();

    }



    /**
     * Calls delete() before insert so the stored record is replaced rather than added alongside.
     * onCreate reads back one record with get().
     */
    private void saveLocally(boolean isUploaded) {
        detail.setUploaded(isUploaded);
        applicationDB.ecRoomDetailDAO().delete();
        applicationDB.ecRoomDetailDAO().insert(detail);
        detailSavedSuccessfully(isUploaded);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                isImageCaptured = true;
                // If the path is missing, isImageCaptured is still true, but the save check
                // rejects the null path. The user is asked to retry.
                if (cameraUtil != null && cameraUtil.mCurrentPhotoPath != null) {
                    cameraUtil.createGeoTagImage(cameraUtil.mCurrentPhotoPath, lat, lon);
                    cameraUtil.setPic(ivCapturedPhoto);
                    detail.setEcPhoto(cameraUtil.mCurrentPhotoPath);
                }else {
                    Toast.makeText(this, "फोटो लेने का पुनः प्रयास करें ", Toast.LENGTH_LONG).show();
                }
            } else {
                // Clearing the path on cancel means a photo from an earlier capture can no longer
                // pass the save check.
                isImageCaptured = false;
                if (cameraUtil != null)
                    cameraUtil.mCurrentPhotoPath = null;
            }
            // Shows the photo frame after a good capture, or the capture prompt after a cancel.
            showImageLayout(isImageCaptured);
        }
    }

    private boolean isImageCaptured() {
        // All four must hold: a successful camera result, a CameraUtil, and a non-null, non-empty
        // path. Failing any one shows a toast and blocks the save.
        if (isImageCaptured && cameraUtil != null && cameraUtil.mCurrentPhotoPath != null && !cameraUtil.mCurrentPhotoPath.isEmpty()) {

            return true;
        } else {
            Toast.makeText(this.getApplicationContext(), "फोटो लेना अनिवार्य है",
                    Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private void showImageLayout(boolean isVisible) {
        // The frame and the label are always shown opposite to each other.
        imageLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        labelCaptureImage.setVisibility(isVisible ? View.GONE : View.VISIBLE);

    }
}
