/*
 * Robolectric tests that drive the real login and exam-centre activities against a StubServer
 * started for each test. They check the database rows, the LoginPreference values, toasts,
 * dialogs, the server's request log and its "/uploads" record. The static helpers click, type,
 * text, login and home are also used by ExamDayTest through static imports, so every flow starts
 * from a real login of cs101. Activities are built in sequence by taking the intent the previous
 * screen started, so each screen gets the same extras it would get in the app.
 */
package in.nic.bhopal.mparikshamitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import in.nic.bhopal.mparikshamitra.activity.LoginActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.EnterECRoomDetailActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.ExamCentreHomeActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.ExamDayActivityHomeActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.UploadOfflineDataActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.ViewExamCentreActivity;
import in.nic.bhopal.mparikshamitra.database.ApplicationDB;
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomDetail;
import in.nic.bhopal.mparikshamitra.database.entities.Student;
import in.nic.bhopal.mparikshamitra.helper.AppConstant;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;
import in.nic.bhopal.mparikshamitra.helper.PreferenceHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Login, and the exam-centre home's jobs, against the stub server (user cs101 of centre 101). */
@RunWith(RobolectricTestRunner.class)
public class ExamCentreTest {
    private Application app;
    private ApplicationDB db;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a fresh Application. The database and server are opened
        // against it here and closed in tearDown.
        app = RuntimeEnvironment.getApplication();
        db = ApplicationDB.getInstance(app);
        server = StubServer.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
        db.close();
    }

    /**
     * performClick runs the listener right away. Idling the looper afterwards lets a second click
     * on the same view register.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // ButterKnife's debouncing takes clicks again once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires any TextWatchers, but no key events are sent.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in on LoginActivity as Home's Exam Centre tile opens it; returns the screen. */
    static LoginActivity login(String password) throws Exception {
        // setup() takes the activity through create, start and resume, as a launch would.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etUserName, "cs101");
        type(login, R.id.etPassword, password);
        click(login, R.id.btnSignIn);
        // Waits for either outcome: a successful login finishes the screen, and a failed one shows
        // a toast.
        StubServer.idleUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    static ExamCentreHomeActivity home() throws Exception {
        // The intent that login started, with its extras, becomes the home screen's launch intent.
        Intent next = shadowOf(login("pass101")).getNextStartedActivity();
        return Robolectric.buildActivity(ExamCentreHomeActivity.class, next).setup().get();
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStoresNothing() throws Exception {
        LoginActivity login = login("wrong");
        // Only the start of the toast is compared.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("लॉगिन डाटा डाउनलोड बाधित"));
        assertFalse(login.isFinishing());
        assertNull(db.loggedUserDAO().get());
        // A failed login must leave LoginPreference with no keys at all.
        assertTrue(app.getSharedPreferences("LoginPreference", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void loginOpensExamCentreHomeWithThePreferences() throws Exception {
        LoginActivity login = login("pass101");
        assertTrue(login.isFinishing());
        assertEquals(ExamCentreHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = app.getSharedPreferences("LoginPreference", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("IsAuthenticated", false) && prefs.getBoolean("IS_LOGGED_IN", false));
        // UserId and CrudBy both hold the id returned for cs101.
        assertEquals("70101", prefs.getString("UserId", ""));
        assertEquals("70101", prefs.getString("CrudBy", ""));
        assertEquals("1", prefs.getString("Role", ""));
        assertEquals(101, db.loggedUserDAO().get().getEcID());
        // the password goes in the request's body, not in the address that the server logs
        String log = server.log();
        // Log lines read "METHOD path -> status". This one proves the credentials went to
        // Authenticate as a POST.
        assertTrue(log, log.contains("POST /WebServices/AEMS.asmx/Authenticate -> 200"));
        assertFalse(log, log.contains("pass101"));
    }

    @Test
    public void downloadMasterStoresTheCentresRowsAndOpensExamDay() throws Exception {
        ExamCentreHomeActivity home = home();
        click(home, R.id.vwDownloadMaster);
        // Download master is asynchronous, so the test waits until the student table has rows.
        StubServer.idleUntil(() -> !db.studentDAO().get().isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("मास्टर डाटा सफलतापूर्वक"));
        // The counts of students, schools and timetable rows match what the server holds for
        // centre 101. Every student's ECID is the string "101".
        assertEquals(5, db.studentDAO().get().size());
        for (Student s : db.studentDAO().get())
            assertEquals("101", s.getECID());
        assertEquals(3, db.schoolDAO().get().size());
        assertEquals(7, db.timetableDAO().get().size());
        // exam-day duty: today from the date picker opens the exam-day screen
        click(home, R.id.rlExamDayDutyWork);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the picker's positive-button listener, which stores the date and starts the
        // next screen.
        shadowOf(Looper.getMainLooper()).idle();
        // The start is looked up on the Application rather than on home.
        assertEquals(ExamDayActivityHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The picker opens on today, so the stored value is today's "dd/MM/yyyy" followed by "
        // 00:00:00".
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " 00:00:00", PreferenceHelper.getInstance(app).getCurrentDate());
        // a repeat download asks first
        click(home, R.id.vwDownloadMaster);
        // A second download does not start at once. It opens a confirmation dialog, whose text
        // view is checked here.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString().contains("पुनः मास्टर डाटा"));
    }

    @Test
    public void viewExamCentreShowsTheUserAndTheCentre() throws Exception {
        ExamCentreHomeActivity home = home();
        click(home, R.id.vwViewECDetail);
        Activity view = Robolectric.buildActivity(ViewExamCentreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Ravi Test Kumar", text(view, R.id.user_profile_name));
        assertEquals("Centre Superintendent", text(view, R.id.tvDesignationMob));
        assertEquals("Demo District", text(view, R.id.District_Name));
        assertEquals("Demo Block North", text(view, R.id.Block_Name));
        assertEquals("9000000101", text(view, R.id.Mobile_Number));
        assertEquals("101", text(view, R.id.tvECId));
        assertEquals("Exam Centre Rampur Model School", text(view, R.id.tvECName));
        // a tap on the profile image takes a photo, which is then shown
        click(view, R.id.profile_image);
        // The screen's private cameraUtil field is read by reflection for the path its camera
        // intent targets. takePhoto then delivers a photo at that path.
        StubServer.takePhoto(view, ((CameraUtil) ReflectionHelpers.getField(view, "cameraUtil")).mCurrentPhotoPath);
        ImageView photo = view.findViewById(R.id.ivCapturedPhoto);
        assertTrue(photo.isShown());
        // A drawable shows that the captured file was decoded and bound to the view.
        assertNotNull(photo.getDrawable());
    }

    /** Home -> room details: 12 rooms, a photo, a GPS fix, then Save. */
    private ExamCentreHomeActivity saveRoomDetail(boolean online) throws Exception {
        ExamCentreHomeActivity home = home();
        // The fix is given before the screen opens, so the screen receives a location when it
        // starts.
        StubServer.giveFix(app);
        click(home, R.id.vwEnterECDetail);
        EnterECRoomDetailActivity room = Robolectric.buildActivity(EnterECRoomDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Idling delivers the pending location and start-up callbacks before any input is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(room, R.id.etRoomNo, "12");
        click(room, R.id.btnCapturePhoto);
        StubServer.takePhoto(room, ((CameraUtil) ReflectionHelpers.getField(room, "cameraUtil")).mCurrentPhotoPath);
        // The network is dropped after the photo and before Save, so only the save path sees no
        // connection.
        if (!online)
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(room, R.id.btnSave);
        // Saving runs asynchronously, so the test waits until the row exists.
        StubServer.idleUntil(() -> db.ecRoomDetailDAO().get() != null);
        return home;
    }

    @Test
    public void roomDetailSavedOnlineReachesTheServerAndIsMarkedUploaded() throws Exception {
        saveRoomDetail(true);
        ECRoomDetail detail = db.ecRoomDetailDAO().get();
        assertTrue(detail.isUploaded());
        assertEquals(12, detail.getTotalRoom());
        String uploads = server.get("/uploads");
        // Both fields are sent as JSON strings, "12" and "101", not as numbers.
        assertTrue(uploads, uploads.contains("\"TotalRoom\": \"12\"") && uploads.contains("\"EC_ID\": \"101\""));
        // the smaller copy that was sent carries the fix in its EXIF
        File photo = new File(detail.getEcPhoto());
        float[] latLong = new float[2];
        // The sent copy sits in the folder two levels above the photo, under
        // AppConstant.DECODED_DIRECTORY_NAME followed by the photo's file name.
        assertTrue(new ExifInterface(new File(photo.getParentFile().getParentFile(), AppConstant.DECODED_DIRECTORY_NAME + photo.getName()).getPath()).getLatLong(latLong));
        // EXIF stores coordinates as rational numbers, so they are compared within 1e-4 degrees.
        assertEquals(StubServer.LATITUDE, latLong[0], 1e-4);
        assertEquals(StubServer.LONGITUDE, latLong[1], 1e-4);
    }

    @Test
    public void roomDetailSavedOfflineIsKeptPendingForUpload() throws Exception {
        ExamCentreHomeActivity home = saveRoomDetail(false);
        assertFalse(db.ecRoomDetailDAO().get().isUploaded());
        assertEquals(1, db.ecRoomDetailDAO().getPendingCount());
        // "{}\n" is what the server's "/uploads" returns when nothing was received.
        assertEquals("{}\n", server.get("/uploads"));
        // with a row pending, Upload data opens the upload screen
        click(home, R.id.vwUploadData);
        // A pending row makes Upload data open the upload screen.
        assertEquals(UploadOfflineDataActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutAfterConfirmingEmptiesEveryTable() throws Exception {
        ExamCentreHomeActivity home = home();
        // A room row inserted directly gives logout a table besides the login data to clear.
        db.ecRoomDetailDAO().insert(new ECRoomDetail(101));
        click(home, R.id.btnLogin);
        // btn_ok_back is the confirming button of the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_back).performClick();
        assertTrue(home.isFinishing());
        assertNull(db.loggedUserDAO().get());
        // The room table is empty too, not only the logged-user table.
        assertNull(db.ecRoomDetailDAO().get());
    }
}
