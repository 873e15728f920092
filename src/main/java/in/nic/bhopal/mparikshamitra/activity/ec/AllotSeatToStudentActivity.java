/*
 * The search button checks for a 9-digit Samagra ID and an internet connection.
 * FetchStudentService then returns the student through completed() with StudentProfile, and the
 * details are shown. The allot button needs three things: a valid location fix, a fetched student
 * and a seat number. It then sends the student, the logged-in user and a SaveDetail built from the
 * fix to AllotSeatInECService. That service answers with Insert_Changed_EC, which resets the form.
 * The student field links the two steps: only a successful search sets it, and a successful
 * allotment clears it.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.LocationActivity;
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.database.entities.SaveDetail;
import in.nic.bhopal.mparikshamitra.database.entities.Student;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.LocationUtil;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;
import in.nic.bhopal.mparikshamitra.services.FetchStudentService;
import in.nic.bhopal.mparikshamitra.services.upload.AllotSeatInECService;

/**
 * Moves a student to this exam centre: the Samagra ID is looked up on the server, and the student
 * is then allotted a seat number here.
 */
public class AllotSeatToStudentActivity extends LocationActivity implements View.OnClickListener, DataDownloadStatus {

    private EditText etSamagraID, etSeatNo;
    private LinearLayout llStudentDetail;
    private TextView tvStudentDetail;
    private LoggedUser loggedUser;
    private Student student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allot_seat_to_student);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(setVersion());
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        etSamagraID = findViewById(R.id.etSamagraID);
        etSeatNo = findViewById(R.id.etSeatNo);
        llStudentDetail = findViewById(R.id.llStudentDetail);
        tvStudentDetail = findViewById(R.id.tvStudentDetail);
        Button btnSearch = findViewById(R.id.btnSearch);
        Button btnAllot = findViewById(R.id.btnAllot);
        btnSearch.setOnClickListener(this);
        btnAllot.setOnClickListener(this);
        // The logged-in user is read once, when the screen is created. It supplies the exam-centre
        // ID and the employee ID used in allotSeat().
        loggedUser = applicationDB.loggedUserDAO().get();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                if (checkETSamagraIdValidation(etSamagraID)) {
                    if (isHaveNetworkConnection()) {
                        // The previous student is cleared before the new search, so a failed
                        // lookup cannot leave the old student ready to be allotted.
                        student = null;
                        llStudentDetail.setVisibility(View.GONE);
                        new FetchStudentService(this).getData(etSamagraID.getText().toString());
                    } else
                        showNetworkConnectionAlert();
                }
                break;
            case R.id.btnAllot:
                // The location is checked first, so this toast appears even when no student has
                // been searched yet.
                if (!LocationUtil.isLocationValid(mLastLocation)) {
                    showToast("आपकी लोकेशन प्राप्त नहीं हो रही है, कृपया डिवाइस सेटिंग्स से जीपीएस ऑन करें");
                } else if (student != null && checkETValidation(etSeatNo)) {
                    if (isHaveNetworkConnection())
                        allotSeat();
                    else
                        showNetworkConnectionAlert();
                }
                break;
        }
    }

    /**
     * The student goes to this centre with the seat number entered here.
     */
    private void allotSeat() {
        // The seat number and centre are written into the fetched Student before the request is
        // sent. If the request fails, the student is kept, so tapping Allot again sends it with
        // the seat now entered.
        student.setSeatNo(etSeatNo.getText().toString());
        student.setECID(String.valueOf(loggedUser.getEcID()));
        // The record carries the local IPv4 address, the time of the location fix, the employee
        // ID, the current lat/lon and the device ID.
        SaveDetail saveDetail = new SaveDetail(getLocalIpAddress(), mLastLocation.getTime(),
                String.valueOf(loggedUser.getEmployeeID()), lat, lon, imei, false) {
        };
        // The fix's accuracy in metres is sent with the record.
        saveDetail.setLocationAccuracy(mLastLocation.getAccuracy());
        new AllotSeatInECService(this, loggedUser, student, saveDetail).allotSeat();
    }

    private void showStudent() {
        tvStudentDetail.setText("नाम: " + student.getStudentName() + " (" + student.getSamagraID() + ")"
                + "\nपिता का नाम: " + student.getFatherName()
                + "\nकक्षा: " + student.getClassId()
                + "\nशाला: " + student.getSchoolName()
                + "\nवर्तमान परीक्षा केंद्र: " + student.getEcName()
                + "\nवर्तमान सीट क्रमांक: " + student.getSeatNo());
        // The seat field is emptied so that a value typed for a previous student does not carry
        // over; the student's current seat is shown in the details text.
        etSeatNo.setText("");
        llStudentDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void started(String message, EnumUtil.ApiTask apiTask) {

    }

    @Override
    public void completed(Object data, EnumUtil.ApiTask apiTask) {
        if (apiTask == EnumUtil.ApiTask.StudentProfile) {
            student = (Student) data;
            showStudent();
        } else if (apiTask == EnumUtil.ApiTask.Insert_Changed_EC) {
            // The message reads the student's name and seat before the next line clears the
            // student, so these steps must stay in this order.
            showAlert(this, "सूचना", "परीक्षार्थी " + student.getStudentName() + " को इस परीक्षा केंद्र में सीट क्रमांक "
                    + student.getSeatNo() + " आवंटित कर दी गई है");
            student = null;
            etSamagraID.setText("");
            llStudentDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(String message, EnumUtil.ApiTask apiTask) {
        // Errors from the search and from the allotment both show this alert and leave the current
        // student in place.
        showAlert(this, "सूचना", message);
    }
}
