/*
 * Shows the exam-day menu for an exam centre. onCreate reads today's date from preferences, asks
 * the timetable helper whether today has an exam, and loads the logged-in user before it builds
 * the views. On an exam day a detail card shows the date, times, centre name and the 5th- and
 * 8th-class subjects from today's timetable rows; otherwise the card is hidden. Each of the four
 * menu cards opens its own screen, but only on an exam day, and the absence screen also needs a
 * login and downloaded student data.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.database.entities.Timetable;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.ListUtil;
import in.nic.bhopal.mparikshamitra.helper.PreferenceHelper;
import in.nic.bhopal.mparikshamitra.helper.TimetableHepler;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

import java.util.List;

public class ExamDayActivityHomeActivity extends BaseActivity implements DataDownloadStatus {
    private static final String TAG = ExamDayActivityHomeActivity.class.getSimpleName();
    /**
     * Name of the private preferences file that holds the login flag read in initializeViews.
     */
    private static final String LOGIN_PREFERENCE = "LoginPreference";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnHelp)
    Button btnHelp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vwClasswiseAttendance)
    CardView vwClasswiseAttendance;
    @BindView(R.id.vwChangeStudentEC)
    CardView vwChangeStudentEC;
    @BindView(R.id.vwEnterStudentAbsence)
    CardView vwEnterStudentAbsence;
    @BindView(R.id.vwRoomWisePhoto)
    CardView vwRoomWisePhoto;
    @BindView(R.id.tvExamDate)
    TextView tvExamDate;
    @BindView(R.id.tvExamCentre)
    TextView tvExamCentre;
    @BindView(R.id.tv5thSubject)
    TextView tv5thSubject;
    @BindView(R.id.tv8thSubject)
    TextView tv8thSubject;
    @BindView(R.id.examDetailLayout)
    CardView examDetailLayout;
    /**
     * Date string taken from preferences and used as the key for today's timetable query.
     */
    String currentDate;
    private SharedPreferences sharedpreferences;
    /**
     * isLoggedIn comes from the IS_LOGGED_IN preference; isTodayHavingExam is fixed once in
     * onCreate and gates both the detail card and every menu tap.
     */
    private boolean isLoggedIn, isTodayHavingExam;
    private LoggedUser loggedUser;
    /**
     * Today's timetable rows, loaded only when there is an exam today.
     */
    private List<Timetable> timetable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_day_activity);
        ButterKnife.bind(this);

        // These three values must be set before initializeViews, which reads isTodayHavingExam
        // and, through fillData, uses currentDate and loggedUser.
        currentDate = PreferenceHelper.getInstance(this).getCurrentDate();
        isTodayHavingExam = TimetableHepler.isTodayHavingExam(this, applicationDB);
        loggedUser = applicationDB.loggedUserDAO().get();
        initializeViews();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Swaps in the logout icon when logged in, although initializeViews has already hidden
        // this button.
        if (isLoggedIn) {
            btnLogin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_logout, 0);
        }
    }

    private void initializeViews() {
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, MODE_PRIVATE);
        toolbarTitle.setText(setVersion());
        btnHelp.setVisibility(View.GONE);
        btnLogin.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Defaults to false when the key has never been written.
        isLoggedIn = sharedpreferences.getBoolean("IS_LOGGED_IN", false);

        examDetailLayout.setVisibility(isTodayHavingExam ? View.VISIBLE : View.GONE);

        if (isTodayHavingExam) {
            fillData();
        }

    }

    /**
     * Rows come in class order. Row 0 feeds the 5th-class subject and the date, and the last row
     * the 8th-class subject and the times; a subject shows "-" when that class has no exam today.
     */
    private void fillData() {
        getTimeTableDetails();
        Timetable last = timetable.get(timetable.size() - 1);
        // The header takes the date from row 0 but the start and end times from the last row,
        // giving "<date>(<start> To <end>)".
        tvExamDate.setText(timetable.get(0).getDate() + "(" + last.getStartTime() + " To " + last.getEndTime() + ")");
        tvExamCentre.setText(loggedUser.getEc_Name());
        // Example: rows (class 5, Hindi) and (class 8, Maths) fill both subjects; a single row
        // (class 8, Maths) is both first and last, so the 5th-class field shows "-" and the
        // 8th-class field shows Maths.
        tv5thSubject.setText(timetable.get(0).getClassId() == 5 ? timetable.get(0).getSubject() : "-");
        tv8thSubject.setText(last.getClassId() == 8 ? last.getSubject() : "-");
    }

    private void getTimeTableDetails() {
        // Rows are selected by the date string from preferences, not by the device clock.
        timetable = applicationDB.timetableDAO().getTodaytimeTablebyString(currentDate);
    }

    @Override
    public void onBackPressed() {
        // Ends the screen the same way as the toolbar's back arrow.
        finish();
    }

    /**
     * The download callbacks are left empty; this screen reacts to none of them.
     */
    @Override
    public void started(String msg, EnumUtil.ApiTask taskID) {

    }

    @Override
    public void completed(Object o, EnumUtil.ApiTask taskID) {

    }

    @Override
    public void error(String msg, EnumUtil.ApiTask taskID) {

    }

    private boolean isMasterDownloaded() {
        // True when the student table returns at least one row, which is taken to mean the master
        // data has been downloaded.
        return !ListUtil.isEmpty(applicationDB.studentDAO().get());
    }

    private void showNoExamAlert() {
        // Shows a notice saying there is no exam on the chosen date.
        showAlert(this, "सूचना", "चुनी हुई दिनांक को कोई परीक्षा नहीं है");
    }

    @OnClick({R.id.vwClasswiseAttendance, R.id.vwChangeStudentEC, R.id.vwEnterStudentAbsence, R.id.vwRoomWisePhoto})
    public void onViewClicked(View view) {
        // Checked first, so no card opens its screen on a day without an exam.
        if (!isTodayHavingExam) {
            showNoExamAlert();
            return;
        }

        switch (view.getId()) {
            case R.id.vwClasswiseAttendance:
                startActivity(new Intent(this, EnterSchoolwisePresentActivity.class));
                break;
            case R.id.vwChangeStudentEC:
                startActivity(new Intent(this, AllotSeatToStudentActivity.class));
                break;
            case R.id.vwEnterStudentAbsence:
                // Needs both a login and non-empty student data; otherwise the tap does nothing
                // and shows no message.
                if (isLoggedIn && isMasterDownloaded()) {
                    startActivity(new Intent(this, EnterStudentAbsenceActivity.class));
                }
                break;
            case R.id.vwRoomWisePhoto:
                startActivity(new Intent(this, CaptureRoomPhotoActivity.class));
                break;
        }
    }
}
