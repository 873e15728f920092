/*
 * Collects, for the logged-in EC, the number of absent students in one class on the current date,
 * with a required geotagged photo and the device location. It then either uploads the record or
 * stores it locally. Tapping save runs a chain of short-circuit checks: location, class choice,
 * both count fields, matching counts and the photo. Only then does saveDetail build the shared
 * detail field. With a network connection, the record is inserted locally (flagged uploaded) only
 * after the upload service reports completion. Without one, it is inserted at once as not
 * uploaded.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.BubbleImageView;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.LocationActivity;
import in.nic.bhopal.mparikshamitra.database.entities.ClassDetail;
import in.nic.bhopal.mparikshamitra.database.entities.ECWiseAbsentDetail;
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.database.entities.Timetable;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.PermissionUtils;
import in.nic.bhopal.mparikshamitra.helper.PreferenceHelper;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;
import in.nic.bhopal.mparikshamitra.services.upload.DayWiseECAttendanceSummaryService;

import java.util.List;

/**
 * Implements DataDownloadStatus so the upload outcome arrives through started, completed and
 * error. lat, lon, mLastLocation, imei and applicationDB are inherited, not declared here.
 */
public class EnterSchoolwisePresentActivity extends LocationActivity implements View.OnClickListener, DataDownloadStatus {

    public static final String LOGIN_PREFERENCE = "LoginPreference";
    public static final String TAG = EnterSchoolwisePresentActivity.class.getSimpleName();
    private static final int CAMERA_REQUEST_CODE = 100;

    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvECId)
    TextView tvECId;
    @BindView(R.id.tvECName)
    TextView tvECName;
    @BindView(R.id.labelCaptureImage)
    TextView labelCaptureImage;
    @BindView(R.id.ivCapturedPhoto)
    BubbleImageView ivCapturedPhoto;
    @BindView(R.id.imageLayout)
    FrameLayout imageLayout;
    @BindView(R.id.btnCapturePhoto)
    Button btnCapturePhoto;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.btnSave)
    Button btnSave;
    TextView tvTitle;
    @BindView(R.id.spinClass)
    Spinner spinClass;
    @BindView(R.id.etTotalAbsent)
    EditText etTotalAbsent;
    @BindView(R.id.etConfirmTotalAbsent)
    EditText etConfirmTotalAbsent;

    SharedPreferences sharedpreferences;
    String schoolId;

    private String currentDate;

    private List<Timetable> timetableList;
    private CameraUtil cameraUtil;
    /**
     * Set only in onActivityResult. isImageCaptured() also requires a non-empty photo path, so
     * true here alone does not allow saving.
     */
    private boolean isImageCaptured;

    private LoggedUser loggedUser;
    List<ClassDetail> classDetailList;
    int selectedClassId;
    /**
     * Kept as a field because saveLocally runs later, possibly from the completed callback, and
     * must insert the same object saveDetail built.
     */
    ECWiseAbsentDetail detail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_schoolwise_present);
        // Must follow setContentView; binding before the layout is inflated finds no views.
        ButterKnife.bind(this);
        loggedUser = applicationDB.loggedUserDAO().get();
        Toolbar toolbar = findViewById(R.id.toolbar);
        tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(setVersion());

        btnLogin.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        intializeView();
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
        // Falls back to "0" when no school ID was stored at login.
        schoolId = sharedpreferences.getString("SchoolID", "0");


        currentDate = PreferenceHelper.getInstance(EnterSchoolwisePresentActivity.this).getCurrentDate();
        // Loads the timetable for the same date string later written into each record.
        timetableList = applicationDB.timetableDAO().getTodaytimeTablebyString(currentDate);

        fillUserProfileUI();

    }

    private void intializeView() {

        spinClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Assumes the spinner items are in the same order as classDetailList, since
                // fillUserProfileUI fills it from that list. The list is filled after this
                // listener is set, but it is read only when a selection event arrives.
                selectedClassId = classDetailList.get(pos).getId();
                // Absence for this class on the current date is already recorded
                ECWiseAbsentDetail ecWiseAbsentDetail = applicationDB.ecWiseAbsentDetailDAO().get(loggedUser.getEcID(), currentDate, selectedClassId);
                if (ecWiseAbsentDetail != null) {
                    showToast("इस कक्षा की चुनी हुई दिनांक में अनुपस्थिति पहले से दर्ज है ");
                    // Resetting to position 0 leaves no class already recorded for this EC and
                    // date selectable for a second entry.
                    spinClass.setSelection(0);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void fillUserProfileUI() {
        tvECId.setText(String.valueOf(loggedUser.getEcID()));
        tvECName.setText(loggedUser.getEc_Name());

        classDetailList = ClassDetail.getList();
        fillSpinner(spinClass, classDetailList);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        // Any click routed here with mock locations allowed shows the message and closes the
        // screen.
        if (isAllowingMockLocation()) {
            Toast.makeText(EnterSchoolwisePresentActivity.this, "Please disable Mock Location on your device", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private boolean isLocationExist() {
        // Both coordinates must be non-zero. For example, lat 23.25 with lon 0.0 returns false and
        // opens the location request dialog.
        if (lat != 0.0d && lon != 0.0d)
            return true;
        else {
            createLocationRequestDialog();
            return false;
        }
    }

    private void saveDetail() {
        int totalAbsent = Integer.parseInt(etTotalAbsent.getText().toString());
        // Concatenating with "" turns the numeric EC ID into the string the constructor takes.
        detail = new ECWiseAbsentDetail(loggedUser.getEcID() + "", selectedClassId);
        detail.setExamDate(currentDate);
        detail.setTotalAbsent(totalAbsent);
        detail.setEcPhoto(cameraUtil.mCurrentPhotoPath);
        detail.setIP_Address(getLocalIpAddress());
        // Time and accuracy come from the last location fix, not from the moment of saving.
        detail.setTime(mLastLocation.getTime());
        detail.setCrud_By(String.valueOf(loggedUser.getEmployeeID()));
        detail.setLatitude(lat);
        detail.setLongitude(lon);
        detail.setLocationAccuracy(mLastLocation.getAccuracy());
        detail.setIMEI(imei);

        // Online, nothing is stored yet: the local insert waits for completed. Offline, the record
        // is inserted immediately with uploaded set to false.
        if (isHaveNetworkConnection())
            saveToServer();
        else
            saveLocally(false);

    }
    private void saveToServer() {
        new DayWiseECAttendanceSummaryService(this, detail).save();
    }


    private void saveLocally(boolean isUploaded) {
        try {
            // The uploaded flag tells pending local records apart from ones the server already
            // accepted. An exception here is only printed, so detailSavedSuccessfully is skipped.
            detail.setUploaded(isUploaded);
            applicationDB.ecWiseAbsentDetailDAO().insert(detail);
            detailSavedSuccessfully(isUploaded);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void started(String msg, EnumUtil.ApiTask task) {

    }

    @Override
    public void completed(Object anyClassObject, EnumUtil.ApiTask task) {
        // Only the attendance-summary task triggers the local copy; completions of other tasks are
        // ignored.
        if (task == EnumUtil.ApiTask.Insert_EC_Attendance_Summary)
            saveLocally(true);

    }

    @Override
    public void error(String msg, EnumUtil.ApiTask task) {
        // A failed upload only shows the message; no local record is written, so the user must
        // save again.
        showToast(msg);
    }


    @OnClick({R.id.ivCapturedPhoto, R.id.btnCapturePhoto, R.id.btnSave})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCapturedPhoto:
                if (isImageCaptured())
                    showImage(cameraUtil.mCurrentPhotoPath);
                break;
            case R.id.btnCapturePhoto:
                if (PermissionUtils.isCameraPermissionsGranted(this)) {
                    // Created once on first capture and reused, so mCurrentPhotoPath survives
                    // between the capture and onActivityResult.
                    if (cameraUtil == null)
                        cameraUtil = new CameraUtil(this);
                    cameraUtil.openCamera(this, CAMERA_REQUEST_CODE);
                }
                break;
            case R.id.btnSave:

                // Checks run left to right and stop at the first failure. A zero location opens
                // the dialog before anything else is checked, and the photo check comes last with
                // its own toast.
                if (isLocationExist() && checkSpinnerValidation(spinClass) && checkETValidation(etTotalAbsent) && checkETValidation(etConfirmTotalAbsent) && checkAbsent() && isImageCaptured()) {
                    saveDetail();}
                break;
        }
    }

    private boolean checkAbsent() {

        // Compares parsed integers, not text, so "05" and "5" match. "12" against "21" shows the
        // toast and returns false.
        if (Integer.parseInt(etTotalAbsent.getText().toString()) == Integer.parseInt(etConfirmTotalAbsent.getText().toString()))
            return true;
        else
            showToast("अनुपस्थित विद्यार्थियों की संख्या सही दर्ज करें ");
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The flag is set on RESULT_OK even if the path is null; the save check still
                // rejects that case through the path test.
                isImageCaptured = true;
                if (cameraUtil != null && cameraUtil.mCurrentPhotoPath != null) {
                    // The geotag uses lat and lon as they stand when the camera returns.
                    cameraUtil.createGeoTagImage(cameraUtil.mCurrentPhotoPath, lat, lon);
                    cameraUtil.setPic(ivCapturedPhoto);
                } else
                    Toast.makeText(this, "फोटो लेने का पुनः प्रयास करें ", Toast.LENGTH_LONG).show();
            } else {
                // A cancelled or failed capture clears the old path, so an earlier photo cannot be
                // submitted.
                isImageCaptured = false;
                if (cameraUtil != null)
                    cameraUtil.mCurrentPhotoPath = null;
            }
            showImageLayout(isImageCaptured);
        }
    }

    private boolean isImageCaptured() {
        // Also used by the preview tap, so tapping an empty preview shows the same photo-required
        // toast.
        if (isImageCaptured && cameraUtil != null && cameraUtil.mCurrentPhotoPath != null && !cameraUtil.mCurrentPhotoPath.isEmpty()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "फोटो लेना अनिवार्य है", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private void showImageLayout(boolean isImageCaptured) {
        imageLayout.setVisibility(isImageCaptured ? View.VISIBLE : View.GONE);
        labelCaptureImage.setVisibility(isImageCaptured ? View.GONE : View.VISIBLE);
    }
}
