/*
 * Robolectric tests of the exam-day screens. Each test logs in through ExamCentreTest.home,
 * downloads master data, picks today plus an offset in the date picker, and builds
 * ExamDayActivityHomeActivity from the intent that started. The offset picks the timetable day: 0
 * to 3 have exams and 5 has none. The picked date, read back through PreferenceHelper, keys the
 * saved absences and room photos. Helpers open cards, take photos, drop the network, and read and
 * confirm alert dialogs. Tests then check the database, toasts, dialogs and the server's
 * "/uploads" record for what each screen saved or sent.
 */
package in.nic.bhopal.mparikshamitra;

import static in.nic.bhopal.mparikshamitra.ExamCentreTest.click;
import static in.nic.bhopal.mparikshamitra.ExamCentreTest.text;
import static in.nic.bhopal.mparikshamitra.ExamCentreTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import in.nic.bhopal.mparikshamitra.activity.ec.AllotSeatToStudentActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.CaptureRoomPhotoActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.EnterSchoolwisePresentActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.EnterStudentAbsenceActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.ExamCentreHomeActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.ExamDayActivityHomeActivity;
import in.nic.bhopal.mparikshamitra.database.ApplicationDB;
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomDetail;
import in.nic.bhopal.mparikshamitra.database.entities.ECWiseAbsentDetail;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;
import in.nic.bhopal.mparikshamitra.helper.PreferenceHelper;

import java.util.Calendar;

/** Exam-day duty of user cs101 (centre 101) against the stub server, from login on. */
@RunWith(RobolectricTestRunner.class)
public class ExamDayTest {
    private Application app;
    private ApplicationDB db;
    private StubServer server;
    /**
     * Set by openExamDay. Every test calls that first, and open() and the card checks need it.
     */
    private ExamDayActivityHomeActivity examDay;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = ApplicationDB.getInstance(app);
        server = StubServer.start(app);
        // A fix before any screen opens, so screens that need a location have one from the start.
        // Tests that check missing fixes remove it themselves.
        StubServer.giveFix(app);
    }

    @After
    public void tearDown() {
        server.stop();
        db.close();
    }

    /** Login, Download master, then Exam-day duty on today + dayOffset from the date picker. */
    private void openExamDay(int dayOffset) throws Exception {
        ExamCentreHomeActivity home = ExamCentreTest.home();
        click(home, R.id.vwDownloadMaster);
        StubServer.idleUntil(() -> !db.studentDAO().get().isEmpty());
        click(home, R.id.rlExamDayDutyWork);
        // Offset 0 is today and 1 is tomorrow. Calendar rolls the month or year over as needed.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same as updateDate expects, so no adjustment is made.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.reset(); // the date picker is an AlertDialog too
        // The intent is read from the Application because the picker's listener started the screen
        // from there.
        examDay = Robolectric.buildActivity(ExamDayActivityHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Taps a card of the exam-day screen and starts the screen it opens, with its location fix. */
    private <T extends Activity> T open(int card, Class<T> screen) {
        click(examDay, card);
        // Each call builds a new instance of the screen from the intent the card just started, so
        // reopening a card shows what is stored.
        T activity = Robolectric.buildActivity(screen, shadowOf(examDay).getNextStartedActivity()).setup().get();
        // Idling delivers the screen's location and start-up callbacks before the test reads or
        // types anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void takePhoto(Activity screen, int button) throws Exception {
        click(screen, button);
        StubServer.takePhoto(screen, ((CameraUtil) ReflectionHelpers.getField(screen, "cameraUtil")).mCurrentPhotoPath);
    }

    private void goOffline() {
        // With no active network info, the app finds no connection and saves rows as pending.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Confirms the latest alert and idles, so the work behind the positive button runs before the
     * next check.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String date() {
        return PreferenceHelper.getInstance(app).getCurrentDate();
    }

    @Test
    public void examDayShowsTheDayAndClasswiseAbsenceIsSavedOnlineAndOffline() throws Exception {
        openExamDay(1);
        // Day 1's timetable row gives the time shown after the picked date and English for class
        // 5.
        assertEquals(date() + "(10:00 AM To 12:30 PM)", text(examDay, R.id.tvExamDate));
        assertEquals("Exam Centre Rampur Model School", text(examDay, R.id.tvExamCentre));
        assertEquals("English", text(examDay, R.id.tv5thSubject));
        EnterSchoolwisePresentActivity screen = open(R.id.vwClasswiseAttendance, EnterSchoolwisePresentActivity.class);
        assertEquals("101", text(screen, R.id.tvECId));
        Spinner spinClass = screen.findViewById(R.id.spinClass);
        // Position 1 is class 5, which is uploaded as ClassId "5". Position 0 is where a refused
        // choice returns.
        spinClass.setSelection(1);
        type(screen, R.id.etTotalAbsent, "3");
        // The two counts differ, 3 against 4, so Save refuses and nothing is stored.
        type(screen, R.id.etConfirmTotalAbsent, "4");
        takePhoto(screen, R.id.btnCapturePhoto);
        click(screen, R.id.btnSave);
        assertEquals("अनुपस्थित विद्यार्थियों की संख्या सही दर्ज करें ", ShadowToast.getTextOfLatestToast());
        assertTrue(db.ecWiseAbsentDetailDAO().get().isEmpty());

        type(screen, R.id.etConfirmTotalAbsent, "3");
        click(screen, R.id.btnSave);
        StubServer.idleUntil(() -> !db.ecWiseAbsentDetailDAO().get().isEmpty());
        // Rows are looked up by centre, picked date and class.
        ECWiseAbsentDetail saved = db.ecWiseAbsentDetailDAO().get(101, date(), 5);
        assertTrue(saved.isUploaded());
        assertEquals(3, saved.getTotalAbsent());
        String uploads = server.get("/uploads");
        assertTrue(uploads, uploads.contains("\"Total_absent\": \"3\", \"ClassId\": \"5\""));

        // class 5 again on this date is refused; class 8 offline is kept pending
        screen = open(R.id.vwClasswiseAttendance, EnterSchoolwisePresentActivity.class);
        spinClass = screen.findViewById(R.id.spinClass);
        spinClass.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a class already saved on this date resets the spinner to 0 and shows a toast.
        assertEquals(0, spinClass.getSelectedItemPosition());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("इस कक्षा की चुनी हुई दिनांक में अनुपस्थिति पहले से दर्ज है"));
        // Position 2 is class 8, looked up below as class 8.
        spinClass.setSelection(2);
        type(screen, R.id.etTotalAbsent, "0");
        type(screen, R.id.etConfirmTotalAbsent, "0");
        takePhoto(screen, R.id.btnCapturePhoto);
        goOffline();
        click(screen, R.id.btnSave);
        // Offline, the row is checked right after the click without waiting, and it is stored as
        // not uploaded.
        assertFalse(db.ecWiseAbsentDetailDAO().get(101, date(), 8).isUploaded());
        assertEquals(1, db.ecWiseAbsentDetailDAO().getPendingCount());
    }

    @Test
    public void absentStudentsAreMarkedBySamagraIdAndSentOrKeptPending() throws Exception {
        openExamDay(0);
        // location not yet allowed: the screen asks for it, and the fix comes once it is allowed
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EnterStudentAbsenceActivity screen = open(R.id.vwEnterStudentAbsence, EnterStudentAbsenceActivity.class);
        ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, ask.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not deliver the answer, so the test calls the activity's result method
        // with a grant.
        screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        StubServer.giveFix(app);
        assertEquals("Exam Centre Rampur Model School", text(screen, R.id.tvExamCentre));
        type(screen, R.id.etSamagraID, "320000201");
        click(screen, R.id.btnSubmit);
        // 320000201 is not a student of this centre. The alert names the id, and nothing is
        // stored.
        assertTrue(alertMessage().contains("320000201"));
        assertTrue(db.studentAbsentDAO().get().isEmpty());

        type(screen, R.id.etSamagraID, "310000103");
        click(screen, R.id.btnSubmit);
        // A centre-101 student's name is shown for confirmation. Confirming saves and sends the
        // absence.
        assertTrue(alertMessage().contains("Rahul Sample"));
        confirm();
        StubServer.idleUntil(() -> db.studentAbsentDAO().getPendingCount() == 0);
        assertEquals("1", text(screen, R.id.tvTotalAbsent));
        // Day 0's exam is timetable row 2, and the absence carries that id.
        assertEquals(2, db.studentAbsentDAO().get().get(0).getTimeTableID());
        String uploads = server.get("/uploads");
        assertTrue(uploads, uploads.contains("\"SamagraID\": \"310000103\", \"TimeTableID\": \"2\", \"EC_ID\": \"101\""));

        // the same student twice on a date is refused
        type(screen, R.id.etSamagraID, "310000103");
        click(screen, R.id.btnSubmit);
        confirm();
        assertEquals("परीक्षार्थी को पूर्व में ही अनुपस्थित मार्क किया जा चुका है ", ShadowToast.getTextOfLatestToast());

        // with no server the absence stays pending for the upload screen
        server.stop();
        type(screen, R.id.etSamagraID, "310000101");
        click(screen, R.id.btnSubmit);
        confirm();
        StubServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", text(screen, R.id.tvTotalAbsent));
        assertEquals(1, db.studentAbsentDAO().getPendingCount());
    }

    /**
     * Inserts a room detail of 2 rooms directly, then removes the fix. The first Save is refused
     * for location. With the fix back, it is refused because only one of the two room photos is
     * taken. A second photo fills both rows.
     */
    private CaptureRoomPhotoActivity openRoomPhotos() throws Exception {
        openExamDay(0);
        ECRoomDetail rooms = new ECRoomDetail(101);
        rooms.setTotalRoom(2);
        db.ecRoomDetailDAO().insert(rooms);
        StubServer.loseFix(app);
        CaptureRoomPhotoActivity screen = open(R.id.vwRoomWisePhoto, CaptureRoomPhotoActivity.class);
        assertEquals("2", text(screen, R.id.etTotalOfficialRoom));
        takePhoto(screen, R.id.btnCapturePhoto);
        click(screen, R.id.btnSave);
        assertEquals("आपकी लोकेशन प्राप्त नहीं हो रही है, कृपया डिवाइस सेटिंग्स से जीपीएस ऑन करें", ShadowToast.getTextOfLatestToast());
        StubServer.giveFix(app);
        click(screen, R.id.btnSave);
        assertEquals("सभी कक्ष की फोटो अनिवार्य है ", ShadowToast.getTextOfLatestToast());
        takePhoto(screen, R.id.btnCapturePhoto);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rvClassRoom)).getAdapter().getItemCount());
        return screen;
    }

    @Test
    public void roomPhotosAreSavedOnlyForEveryRoomAndSentToTheServer() throws Exception {
        CaptureRoomPhotoActivity screen = openRoomPhotos();
        click(screen, R.id.btnSave);
        // Waits until both images are stored for centre 101 on the picked date. No pending rows
        // means both were sent.
        StubServer.idleUntil(() -> db.ecRoomImageDAO().getCount(101, date()) == 2);
        assertEquals(0, db.ecRoomImageDAO().getPendingCount());
        String uploads = server.get("/uploads");
        // Each upload carries its room number, 1 and 2.
        assertTrue(uploads, uploads.contains("\"room_id\": \"1\"") && uploads.contains("\"room_id\": \"2\""));
    }

    @Test
    public void roomPhotosOfflineArePendingAndShownReadOnlyAfter() throws Exception {
        CaptureRoomPhotoActivity screen = openRoomPhotos();
        goOffline();
        click(screen, R.id.btnSave);
        // Offline, both images stay pending and the server receives nothing.
        assertEquals(2, db.ecRoomImageDAO().getPendingCount());
        assertEquals("{}\n", server.get("/uploads"));
        screen = open(R.id.vwRoomWisePhoto, CaptureRoomPhotoActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvClassRoom);
        assertEquals(2, list.getAdapter().getItemCount());
        // Reopening shows the two saved photos, and Save is disabled for that date.
        assertFalse(screen.findViewById(R.id.btnSave).isEnabled());
    }

    @Test
    public void studentOfAnotherCentreIsLookedUpAndAllottedASeatHere() throws Exception {
        openExamDay(2);
        AllotSeatToStudentActivity screen = open(R.id.vwChangeStudentEC, AllotSeatToStudentActivity.class);
        // An id the server does not know gives an error alert, and the detail block stays hidden.
        type(screen, R.id.etSamagraID, "399999999");
        click(screen, R.id.btnSearch);
        StubServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(alertMessage(), alertMessage().startsWith("student Profile डाउनलोड बाधित"));
        assertEquals(View.GONE, screen.findViewById(R.id.llStudentDetail).getVisibility());

        type(screen, R.id.etSamagraID, "320000201");
        click(screen, R.id.btnSearch);
        // The student of another centre is found, and the detail block appears.
        StubServer.idleUntil(() -> screen.findViewById(R.id.llStudentDetail).getVisibility() == View.VISIBLE);
        assertTrue(text(screen, R.id.tvStudentDetail).contains("Sunita Test"));
        type(screen, R.id.etSeatNo, "101504");
        click(screen, R.id.btnAllot);
        StubServer.idleUntil(() -> screen.findViewById(R.id.llStudentDetail).getVisibility() == View.GONE);
        // After allotment, the detail block hides again and the alert names the seat number.
        assertTrue(alertMessage().contains("101504"));
        String uploads = server.get("/uploads");
        // The upload carries this centre as ExamId, the seat number, and the logged user's id as
        // InsertBy.
        assertTrue(uploads, uploads.contains("\"SamagraId\": \"320000201\"") && uploads.contains("\"ExamId\": \"101\", \"SeatNo\": \"101504\", \"InsertBy\": \"70101\""));
    }

    @Test
    public void dayWithOneClassExamShowsItsSubjectAndADashForTheOther() throws Exception {
        // Day 3 has an exam only for class 5, so class 8's subject shows "-".
        openExamDay(3);
        assertEquals(date() + "(10:00 AM To 12:30 PM)", text(examDay, R.id.tvExamDate));
        assertEquals("Science", text(examDay, R.id.tv5thSubject));
        assertEquals("-", text(examDay, R.id.tv8thSubject));
        EnterStudentAbsenceActivity screen = open(R.id.vwEnterStudentAbsence, EnterStudentAbsenceActivity.class);
        assertEquals("Science", text(screen, R.id.tv5thSubject));
        assertEquals("-", text(screen, R.id.tv8thSubject));
        // a class 8 student can't be absent from an exam that class doesn't have
        type(screen, R.id.etSamagraID, "310000103");
        click(screen, R.id.btnSubmit);
        confirm();
        assertEquals("चुनी हुई दिनांक को परीक्षार्थी की कक्षा की परीक्षा नहीं है", ShadowToast.getTextOfLatestToast());
        // The refused student leaves the absence table empty.
        assertTrue(db.studentAbsentDAO().get().isEmpty());
    }

    @Test
    public void dateWithoutTimetableShowsTheNoExamAlertOnEveryCard() throws Exception {
        // Day 5 has no timetable row, so the exam detail block is hidden.
        openExamDay(5);
        assertEquals(View.GONE, examDay.findViewById(R.id.examDetailLayout).getVisibility());
        for (int card : new int[]{R.id.vwClasswiseAttendance, R.id.vwChangeStudentEC, R.id.vwEnterStudentAbsence, R.id.vwRoomWisePhoto}) {
            // Resetting before each card makes alertMessage read the alert that card opened, and
            // not an earlier one.
            ShadowAlertDialog.reset();
            click(examDay, card);
            assertEquals("चुनी हुई दिनांक को कोई परीक्षा नहीं है", alertMessage());
            // No screen is started from any card on a day without exams.
            assertNull(shadowOf(examDay).getNextStartedActivity());
        }
    }
}
