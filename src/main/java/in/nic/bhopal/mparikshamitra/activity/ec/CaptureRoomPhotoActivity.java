/*
 * Lets an exam-centre user photograph each room in use and then upload the photos or store them
 * locally. The room detail and logged user come from the local database, and the room count is
 * shown in an editable field. Each camera result appends one ECRoomImage to classRoomImageList,
 * and that list's size is checked against the room count both before capturing and before saving.
 * On save, every image is stamped with the current location and device values. It is then uploaded
 * through ECRoomImageService when a network is available, or inserted with uploaded=false
 * otherwise. When images already exist for this centre and today's date, they are shown and the
 * controls are disabled.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.LocationActivity;
import in.nic.bhopal.mparikshamitra.adapters.ImageListAdapter;
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomDetail;
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomImage;
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.ListUtil;
import in.nic.bhopal.mparikshamitra.helper.LocationUtil;
import in.nic.bhopal.mparikshamitra.helper.PermissionUtils;
import in.nic.bhopal.mparikshamitra.helper.PreferenceHelper;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;
import in.nic.bhopal.mparikshamitra.services.upload.ECRoomImageService;

import java.util.ArrayList;
import java.util.List;

/**
 * mLastLocation, lat, lon and imei, which are read at save time, are not declared here and come
 * from LocationActivity.
 */
public class CaptureRoomPhotoActivity extends LocationActivity implements DataDownloadStatus {

    private static final String TAG = CaptureRoomPhotoActivity.class.getSimpleName();
    private static final String LOGIN_PREFERENCE = "LoginPreference";
    /**
     * onActivityResult matches this code to tell the camera result apart from other results.
     */
    private static final int CAMERA_REQUEST_CODE1 = 100;
    /**
     * Date from PreferenceHelper; together with the centre id it selects already stored images,
     * and it is written into each new image.
     */
    String currentDate;
    LoggedUser loggedUser;

    CameraUtil cameraUtil;
    ECRoomDetail ecRoomDetail;
    private SharedPreferences sharedpreferences;
    /**
     * The photos of this session, held in memory until saved; its size sets the next room id, the
     * capture limit and the save check.
     */
    private List<ECRoomImage> classRoomImageList;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnHelp)
    Button btnHelp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etTotalOfficialRoom)
    EditText etTotalOfficialRoom;
    @BindView(R.id.rvClassRoom)
    RecyclerView rvClassRoom;
    @BindView(R.id.btnCapturePhoto)
    ImageButton btnCapturePhoto;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.rootView)
    LinearLayout rootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_room_photo);
        ButterKnife.bind(this);
        initializeViews();
        // A null result means the centre details have not been entered yet, and the screen closes.
        ecRoomDetail = applicationDB.ecRoomDetailDAO().get();
        loggedUser = applicationDB.loggedUserDAO().get();
        currentDate = PreferenceHelper.getInstance(this).getCurrentDate();
        if (ecRoomDetail == null) {
            showToast("पहले परीक्षा केंद्र की जानकारी दर्ज करें ");
            finish();
        } else {
            // Concatenating with an empty string passes text; if the count is an int, passing it
            // bare to setText would be read as a string resource id.
            etTotalOfficialRoom.setText(ecRoomDetail.getTotalRoom() + "");
        }

        classRoomImageList = new ArrayList<>();
        // Images already stored for this centre and date; the empty-list fallback below keeps
        // later size() and add() calls away from null.
        classRoomImageList = applicationDB.ecRoomImageDAO().get(loggedUser.getEcID(), currentDate);
        if (ListUtil.isEmpty(classRoomImageList)) {
            classRoomImageList = new ArrayList<>();
        } else {
            // Photos already saved for today: show them read-only
            populateImageList(rvClassRoom, classRoomImageList);
            disableAllControl(rootView);
        }

    }

    /**
     * Sets a fresh adapter over the whole list after each change; a null or empty list clears the
     * adapter so no stale rows remain.
     */
    private void populateImageList(RecyclerView recyclerView, List<ECRoomImage> ecRoomImageList) {
        if (ecRoomImageList != null && ecRoomImageList.size() > 0) {
            ImageListAdapter imageListAdapter = new ImageListAdapter(this, ecRoomImageList);
            recyclerView.setAdapter(imageListAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hides the login and help buttons and makes the toolbar arrow close the screen.
     */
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
    }

    /**
     * Like the toolbar arrow, back just closes the screen, so any captured but unsaved photos are
     * lost because they live only in the list.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void started(String apiName, EnumUtil.ApiTask task) {
    }

    /**
     * Only a finished room-image upload persists the list, marked uploaded; other tasks are
     * ignored.
     */
    @Override
    public void completed(Object output, EnumUtil.ApiTask task) {
        if (task == EnumUtil.ApiTask.UploadRoomWiseImages) {
            saveLocally(true);
        }
    }

    /**
     * A failed upload only shows the message; nothing is stored locally, so the user has to press
     * save again.
     */
    @Override
    public void error(String message, EnumUtil.ApiTask task) {
        showToast(message);
    }


    /**
     * One handler serves both buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btnCapturePhoto, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCapturePhoto:
                captureImage();
                break;
            case R.id.btnSave:
                // Every image gets the same location, time and device values at save time, not the
                // values from when it was taken, so a fix is needed first.
                if (!isLocationExist()) {
                    showToast("आपकी लोकेशन प्राप्त नहीं हो रही है, कृपया डिवाइस सेटिंग्स से जीपीएस ऑन करें");
                } else if (checkClassRoomImage()) {
                    for (ECRoomImage ecRoomImage : classRoomImageList) {
                        ecRoomImage.setIP_Address(getLocalIpAddress());
                        // The timestamp is taken from the location reading, not from the device
                        // clock.
                        ecRoomImage.setTime(mLastLocation.getTime());
                        ecRoomImage.setCrud_By(loggedUser.getEmployeeID() + "");
                        ecRoomImage.setLatitude(lat);
                        ecRoomImage.setLongitude(lon);
                        ecRoomImage.setIMEI(imei);
                        ecRoomImage.setLocationAccuracy(mLastLocation.getAccuracy());
                    }
                    // On the online path the list is stored only when completed() reports the
                    // upload, not here.
                    if (isHaveNetworkConnection()) {
                        saveToServer();
                    } else {
                        saveLocally(false);
                    }
                }
                break;
        }
    }


    /**
     * Hands the whole list to the upload service; the result comes back through completed() or
     * error().
     */
    private void saveToServer() {
        ECRoomImageService ecRoomImageService = new ECRoomImageService(this, classRoomImageList);
        ecRoomImageService.save();
    }

    /**
     * Marks every image with the same flag, then inserts the full list in a single call before
     * reporting success.
     */
    private void saveLocally(boolean isUploaded) {
        for (ECRoomImage ecRoomImage : classRoomImageList) {
            ecRoomImage.setUploaded(isUploaded);
        }
        applicationDB.ecRoomImageDAO().insert(classRoomImageList);
        detailSavedSuccessfully(isUploaded);
    }

    private boolean isLocationExist() {
        return LocationUtil.isLocationValid(mLastLocation);
    }

    /**
     * Parses the room count again at save time, since the user may have edited the field after
     * capturing. For example, with 3 rooms, 2 photos show a toast and return false, while 3 photos
     * return true; a negative count also fails.
     */
    private boolean checkClassRoomImage() {
        boolean isSave = false;
        int classRoom;
        try {
            classRoom = Integer.parseInt(etTotalOfficialRoom.getText().toString());
        } catch (NumberFormatException e) {
            showToast("सर्वप्रथम परीक्षा केंद्र में उपयोग आ रहे कक्षा कक्ष की संख्या दर्ज करें ");
            return false;
        }
        // Zero rooms passes without any photos; captureImage never adds photos in that case,
        // because 0 <= size always holds.
        if (classRoom == 0) {
            isSave = true;
        } else if (classRoom > 0 && classRoom == classRoomImageList.size()) {
            isSave = true;
        } else {
            showToast("सभी कक्ष की फोटो अनिवार्य है ");
        }
        return isSave;
    }

    /**
     * Parses the room count and opens the camera only while fewer photos than rooms exist. For
     * example, with 2 rooms and 2 photos it shows a toast instead; when the permission check
     * returns false, this method does nothing more.
     */
    private void captureImage() {
        int classRoom = 0;
        try {
            classRoom = Integer.parseInt(etTotalOfficialRoom.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "सर्वप्रथम परीक्षा केंद्र में उपयोग आ रहे कक्षा कक्ष की संख्या दर्ज करें ", Toast.LENGTH_LONG).show();
            return;
        }
        if (classRoom <= classRoomImageList.size()) {
            Toast.makeText(this, "Photo already Captured", Toast.LENGTH_LONG).show();
        } else if (PermissionUtils.isCameraPermissionsGranted(this)) {
            // The CameraUtil is created once and reused, so onActivityResult reads
            // mCurrentPhotoPath from the same instance that opened the camera.
            if (cameraUtil == null)
                cameraUtil = new CameraUtil(this);
            cameraUtil.openCamera(this, CAMERA_REQUEST_CODE1);
        }
    }


    /**
     * On a successful result that has a photo path, adds one image for the next room and redraws
     * the list. A failed or cancelled result clears the path so that an old photo is not reused
     * later.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST_CODE1) {
            if (resultCode == RESULT_OK) {
                if (isImageCaptured()) {
                    if (classRoomImageList == null) {
                        classRoomImageList = new ArrayList<>();
                    }
                    // The room id is computed before add(), so with 2 images already present, the
                    // new image gets id 3.
                    ECRoomImage classRoomImage = new ECRoomImage(ecRoomDetail.getEcId(),
                            currentDate,
                            getRoomId(),
                            cameraUtil.mCurrentPhotoPath);
                    classRoomImageList.add(classRoomImage);
                    populateImageList(rvClassRoom, classRoomImageList);
                } else {
                    Toast.makeText(this, "फोटो लेने का पुनः प्रयास करें ", Toast.LENGTH_LONG).show();
                }
            } else if (cameraUtil != null) {
                cameraUtil.mCurrentPhotoPath = null;
            }
        }
    }

    /**
     * True only when a CameraUtil exists and holds a photo path.
     */
    private boolean isImageCaptured() {
        if (cameraUtil != null && cameraUtil.mCurrentPhotoPath != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Room ids are 1-based and follow capture order: 0 images give 1 and 4 images give 5.
     */
    private int getRoomId() {
        return classRoomImageList.size() + 1;
    }
}
