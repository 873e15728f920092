/*
 * Home screen for exam-centre work that gates each action on local database state and on login.
 * Every bound card and button reports to onViewClicked, which checks whether master data exists (a
 * non-empty student table), whether uploads are pending, or whether the user is logged in. It then
 * opens another screen, starts a download or shows a dialog. The master download runs through
 * DownloadMasterService with this activity passed in as its DataDownloadStatus, and completed
 * reports the result as a toast. A picked exam date is stored in PreferenceHelper before the
 * exam-day screen opens, and logging out clears all tables in applicationDB.
 */
package in.nic.bhopal.mparikshamitra.activity.ec;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.activity.RtmpActivity;
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.ListUtil;
import in.nic.bhopal.mparikshamitra.helper.PreferenceHelper;
import in.nic.bhopal.mparikshamitra.loginutil.LoginUtil;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;
import in.nic.bhopal.mparikshamitra.services.DownloadMasterService;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ExamCentreHomeActivity extends BaseActivity implements DataDownloadStatus {
    private static final String TAG = ExamCentreHomeActivity.class.getSimpleName();
    @BindView(R.id.rlExamDayDutyWork)
    CardView rlExamDayDutyWork;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnHelp)
    Button btnHelp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vwDownloadMaster)
    CardView vwDownloadMaster;
    @BindView(R.id.vwViewECDetail)
    CardView vwViewECDetail;
    @BindView(R.id.vwEnterECDetail)
    CardView vwEnterECDetail;
    @BindView(R.id.vwUploadData)
    CardView vwUploadData;
    @BindView(R.id.streamcentrebtn)
    Button streamcentrebtn;

    /**
     * Name of the private preferences file opened in initializeViews.
     */
    private static final String LOGIN_PREFERENCE = "LoginPreference";
    /**
     * Built from applicationDB at the end of onCreate, before onResume or any click reads it.
     */
    LoginUtil loginUtil;
    private SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_centre_home);
        // Binding must follow setContentView so the ids resolve, and must precede initializeViews,
        // which uses toolbarTitle, btnHelp and toolbar.
        ButterKnife.bind(this);
        initializeViews();
        loginUtil = new LoginUtil(applicationDB);
    }

    @OnClick({R.id.btnLogin, R.id.rlExamDayDutyWork, R.id.streamcentrebtn, R.id.vwDownloadMaster, R.id.vwEnterECDetail, R.id.vwUploadData, R.id.vwViewECDetail, R.id.btnHelp})
    public void onViewClicked(View view) {
        // btnHelp is listed in the annotation but has no case here, so its clicks fall through
        // with no action.
        switch (view.getId()) {
            case R.id.rlExamDayDutyWork:
                // Exam-day work needs master data in the database; without it only a toast is
                // shown.
                if (isMasterDownloaded()) {
                    pickDate();
                } else
                    showToast("पहले मास्टर डाटा डाउनलोड करें ");
                break;
            case R.id.vwDownloadMaster: {
                // The first tap downloads directly, but once students exist the user must confirm
                // a re-download.
                if (!isMasterDownloaded()) {
                    downloadMaster();
                } else {
                    askForRedownloadMaster();
                }
                break;
            }
            case R.id.vwViewECDetail: {
                startActivity(new Intent(this, ViewExamCentreActivity.class));
                break;
            }
            case R.id.vwEnterECDetail: {
                startActivity(new Intent(this, EnterECRoomDetailActivity.class));
                break;
            }
            case R.id.vwUploadData: {
                // isDataUploaded is true only when all four pending counts are zero, so the upload
                // screen opens only when at least one record is pending.
                if (!isDataUploaded())
                    startActivity(new Intent(this, UploadOfflineDataActivity.class));

                else showToast(getString(R.string.noDataFoundToUpload));
                break;
            }

            case R.id.streamcentrebtn: {
                requestToken();
                break;
            }
            case R.id.btnLogin: {
                // Only the logged-in case is handled; when logged out, the tap does nothing here.
                if (loginUtil.isLoggedIn()) {
                    showLogoutConfirmDialog();
                }
                break;
            }
        }
    }

    /**
     * Asks for a numeric token of at most four digits, masked as it is typed. OK passes whatever
     * was entered, including an empty string, to RtmpActivity under the "Token" extra, and Cancel
     * just closes the dialog.
     */
    private void requestToken() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("प्रसारण करने के लिए आपको दिया गया टोकन नंबर दर्ज करें ");
        final EditText input = new EditText(this);
        // Combining the number class with the password variation gives a digit keyboard whose
        // characters are hidden.
        input.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4)
        });
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String token = input.getText().toString();
                Intent intent = new Intent(getApplicationContext(), RtmpActivity.class);
                intent.putExtra("Token", token);
                startActivity(intent);
            }

        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loginUtil.isLoggedIn())
            btnLogin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_logout, 0);
        else btnLogin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_login, 0);
    }

    /**
     * Opens a date picker that starts on today and saves the chosen day before moving on to the
     * exam-day screen.
     */
    private void pickDate() {
        final Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {


                        Calendar newDate = Calendar.getInstance();
                        newDate.set(Calendar.YEAR, selectedYear);
                        newDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                        // selectedMonth is the zero-based month from the picker, the same base that
                        // Calendar.MONTH uses.
                        newDate.set(Calendar.MONTH, selectedMonth);

                        // Digits are not pattern letters, so the time part is always written
                        // literally as 00:00:00. For example, day 5 with month index 2 gives
                        // "05/03/", then the year, then " 00:00:00".
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy 00:00:00");
                        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(getApplicationContext());
                        // The date is saved before the next screen starts, so it is already stored
                        // when that screen opens.
                        preferenceHelper.addCurrentDate(formatter.format(newDate.getTime()));
                        startActivity(new Intent(getApplicationContext(), ExamDayActivityHomeActivity.class));

                    }
                }, year, month, day);
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();

        // The minimum is the current instant, so earlier days are disabled while today stays
        // selectable.
        datePickerDialog.getDatePicker().setMinDate(now);
        datePickerDialog.show();
    }

    /**
     * The version text from setVersion is used both as toolbarTitle and as the action bar title.
     * The back arrow and the navigation click both finish this activity.
     */
    private void initializeViews() {
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
        toolbarTitle.setText(setVersion());
        btnHelp.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Back closes this screen directly, with no other handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * error and started are empty, so a failed or starting download shows no message from this
     * screen.
     */
    @Override
    public void error(String msg, EnumUtil.ApiTask type) {

    }

    @Override
    public void started(String msg, EnumUtil.ApiTask type) {
    }

    @Override
    public void completed(Object result, EnumUtil.ApiTask type) {
        // Only the master-download task is handled here, and other task types are ignored. For
        // this task result must be an Integer: 1 means success, and any other value shows the error
        // message.
        if (type == EnumUtil.ApiTask.DownloadMastersCS_ACS)

            if ((int) result == 1) {
                showToast("मास्टर डाटा सफलतापूर्वक डाउनलोड कर लिया गया है, अब आप एप्प का प्रयोग कर सकते हैं");
            } else {
                showToast("डाटा डाउनलोड करने में त्रुटि प्राप्त हुई है, कृपया पुनः प्रयास करें  ");
            }
    }

    /**
     * A non-empty student list is taken as proof that master data has been downloaded.
     */
    private boolean isMasterDownloaded() {
        return !ListUtil.isEmpty(applicationDB.studentDAO().get());
    }

    /**
     * Needs network access; without it only an alert is shown. The logged-in user from the
     * database is handed to the service along with this activity.
     */
    private void downloadMaster() {
        if (isHaveNetworkConnection()) {
            LoggedUser loggedUser = applicationDB.loggedUserDAO().get();
            DownloadMasterService service = new DownloadMasterService(this, loggedUser);
            service.fetchData();
        } else
            showNetworkConnectionAlert();
    }

    /**
     * Confirmation dialog that ignores back and outside taps. OK dismisses it, starts the download
     * and then finishes this activity, while Cancel only dismisses it.
     */
    public void askForRedownloadMaster() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_back);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvMessage.setText("क्या आप पुनः मास्टर डाटा डाउनलोड करना चाहते हैं ?");
        tvTitle.setText("चेतावनी");
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_back);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel_back);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                downloadMaster();
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Warning dialog that cannot be cancelled by back or outside taps. OK wipes every table in
     * applicationDB and closes this screen, while Cancel leaves all data in place.
     */
    private void showLogoutConfirmDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_back);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvMessage.setText("लॉगआउट करने की स्थिति में आपके द्वारा \u095eोन में सुरक्षित परीक्षा मित्र एप्प का डाटा डिलीट हो जायेगा \nक्या आप लॉग आउट करना चाहते हैं ?");
        tvTitle.setText("चेतावनी");
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_back);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel_back);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                applicationDB.clearAllTables();
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns false as soon as any one of the four tables has a single pending row, and true only
     * when all are zero.
     */
    private boolean isDataUploaded() {
        int ecRoomDetailCount = applicationDB.ecRoomDetailDAO().getPendingCount();
        int ecRoomImageCount = applicationDB.ecRoomImageDAO().getPendingCount();
        int ecWiseAbsentDetailCount = applicationDB.ecWiseAbsentDetailDAO().getPendingCount();
        int studentAbsentCount = applicationDB.studentAbsentDAO().getPendingCount();
        return ecRoomDetailCount == 0 &&
                ecRoomImageCount == 0 &&
                ecWiseAbsentDetailCount == 0 &&
                studentAbsentCount == 0;
    }

}
