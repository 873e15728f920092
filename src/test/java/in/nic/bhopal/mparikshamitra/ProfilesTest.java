/*
 * Drives the student and school profile flows through real activities under Robolectric, with the
 * local StubServer answering the app's downloads. Each test starts from Home and follows each
 * started intent into the next activity through next. Along the way it checks screen text, toasts,
 * stored rows and login flags. The helpers chain: fromHome clicks a tile and builds whatever
 * activity it started, submit waits on the download's progress dialog, and assertMap, assertPage
 * and change each click one button and inspect what follows. setUp has to run before any activity
 * is built, because StubServer.start writes the server address into the app's preferences then.
 */
package in.nic.bhopal.mparikshamitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.nic.bhopal.mparikshamitra.activity.LoadPageByUrlActivity;
import in.nic.bhopal.mparikshamitra.activity.common.HomeWallActivty;
import in.nic.bhopal.mparikshamitra.activity.schoolProfile.ECMapsActivity;
import in.nic.bhopal.mparikshamitra.activity.schoolProfile.ScanSchoolProfile;
import in.nic.bhopal.mparikshamitra.activity.schoolProfile.SchoolProfileActivity;
import in.nic.bhopal.mparikshamitra.activity.studentProfile.ScanStudentProfile;
import in.nic.bhopal.mparikshamitra.activity.studentProfile.StudentProfileActivity;

/** Student and school profiles against the stub server: entry, profile, centre map, pages, change. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    /**
     * Shared prefix of every page URL the profile buttons load. assertPage compares whole strings,
     * so the double slash is matched exactly.
     */
    private static final String PORTAL = "https://shikshaportal.mp.gov.in//MobilePages/";
    private StubServer server;
    /**
     * The LoginPreference store, read only by the failure test to check that neither profile flag
     * was set.
     */
    private SharedPreferences login;

    @Before
    public void setUp() throws Exception {
        // A new server for every test, stopped in tearDown. start also empties FileProvider's
        // static root cache and stores the server address setting.
        server = StubServer.start(RuntimeEnvironment.getApplication());
        // Mode 0 is MODE_PRIVATE. The handle reads the same file the app writes during the test.
        login = RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreference", 0);
        // as granted on the splash screen before Home
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Destroys the server process so no process outlives the test that started it.
        server.stop();
    }

    @Test
    public void knownSamagraIdStoresAndShowsTheStudentMapPagesAndChange() throws Exception {
        // No profile is stored at the start of a test, so the examination tile is expected to open
        // the entry screen. next fails if the intent names any other class.
        ScanStudentProfile scan = fromHome(R.id.rlExaminationService, ScanStudentProfile.class);
        // submit returns only after the progress dialog closes, so the profile screen's intent is
        // already recorded when next reads it.
        submit(scan, R.id.etSamagraID, "310000101");
        StudentProfileActivity profile = next(scan, StudentProfileActivity.class);
        assertEquals("Student Profile Set Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Anil Demo", text(profile, R.id.tvSchoolDetails));
        // The expected strings keep the trailing space after the bracketed code, because
        // assertEquals compares exactly.
        assertEquals("Primary School Amba Tola(5001) ", text(profile, R.id.tvSchoolName));
        assertEquals("Exam Centre Rampur Model School(101) ", text(profile, R.id.tvExamCentre));

        // assertMap opens the centre map and compares only the first line of the map fragment's
        // text, which holds the marker title and its coordinates.
        assertMap(profile, "Marker: Exam Centre Rampur Model School(101) (23.2599, 77.4126)");
        // The admit card URL carries the Samagra ID that was typed in, and the timetable URL
        // carries school ID 5001, the one shown in the school name.
        assertPage(profile, R.id.rlAdmitCard, PORTAL + "StudentAdmitCard.aspx?SamagraStudentID=310000101&Key=YOUR_API_KEY");
        assertPage(profile, R.id.rlStudentTimeTable, PORTAL + "Get_Time_Table.aspx?SchoolId=5001&Key=YOUR_API_KEY");

        // Once a profile is stored, the same tile is expected to skip the entry screen and open
        // the profile screen directly.
        fromHome(R.id.rlExaminationService, StudentProfileActivity.class);
        change(profile, ScanStudentProfile.class);
        // After change, the DAO's getAll yields null, so no student profile row remains.
        assertNull(profile.applicationDB.studentProfileDAO().getAll());
        // Home now routes to the entry screen again, so its choice follows the cleared profile.
        fromHome(R.id.rlExaminationService, ScanStudentProfile.class);
    }

    @Test
    public void knownDiseCodeStoresAndShowsTheSchoolMapPagesAndChange() throws Exception {
        ScanSchoolProfile scan = fromHome(R.id.rlSchoolService, ScanSchoolProfile.class);
        submit(scan, R.id.etSchoolDiseCode, "23320100101");
        SchoolProfileActivity profile = next(scan, SchoolProfileActivity.class);
        assertEquals("Primary School Amba Tola", text(profile, R.id.tvSchoolDetails));
        assertEquals("Exam Centre Rampur Model School(C101) ", text(profile, R.id.tvExamCentre));

        assertMap(profile, "Marker: Exam Centre Rampur Model School(C101) (23.2599, 77.4126)");
        String result = PORTAL + "Get_Result.aspx?DISECode=23320100101&Key=YOUR_API_KEY";
        assertPage(profile, R.id.rlExamResults, result);
        // Exam results and model paper are both expected to load the same result URL for the DISE
        // code.
        assertPage(profile, R.id.rlModelPaper, result);
        assertPage(profile, R.id.rlSchoolTimeTable, PORTAL + "Get_Time_Table.aspx?SchoolId=5001&Key=YOUR_API_KEY");

        // A new Home is built here, so the tile reads the stored school profile when it is
        // clicked.
        fromHome(R.id.rlSchoolService, SchoolProfileActivity.class);
        change(profile, ScanSchoolProfile.class);
        assertNull(profile.applicationDB.schoolProfileDAO().getAll());
        fromHome(R.id.rlSchoolService, ScanSchoolProfile.class);
    }

    @Test
    public void unknownOrMalformedCodesStoreNothingAndStay() throws Exception {
        ScanStudentProfile student = fromHome(R.id.rlExaminationService, ScanStudentProfile.class);
        EditText samagraId = student.findViewById(R.id.etSamagraID);
        // Seven digits, shorter than the nine-digit IDs used elsewhere. The field error is checked
        // right after the click, with no wait, so the refusal has to come before any download.
        samagraId.setText("3100001");
        student.findViewById(R.id.btnSchoolSubmit).performClick();
        assertNotNull("a short Samagra ID is refused before any call", samagraId.getError());
        // A well-formed but unknown ID does reach the server, and submit still waits for its
        // progress dialog to close.
        submit(student, R.id.etSamagraID, "399999999");
        assertStays(student);
        assertNull(student.applicationDB.studentProfileDAO().getAll());

        ScanSchoolProfile school = fromHome(R.id.rlSchoolService, ScanSchoolProfile.class);
        submit(school, R.id.etSchoolDiseCode, "23329999999");
        assertStays(school);
        assertNull(school.applicationDB.schoolProfileDAO().getAll());
        // Both flags are checked in one assertion, so either one being true fails it. A missing
        // key reads as false.
        assertFalse(login.getBoolean("IS_STUDENT_PROFILE_SET", false) || login.getBoolean("IS_SCHOOL_PROFILE_SET", false));
    }

    /** Home's tile: the entry screen, or the profile screen once a profile is set. */
    private static <T extends Activity> T fromHome(int tile, Class<T> type) {
        // Each call builds a new Home, so the tile decides from the state stored at that moment.
        // setup takes the activity through creation to a resumed, visible state.
        HomeWallActivty home = Robolectric.buildActivity(HomeWallActivty.class).setup().get();
        home.findViewById(tile).performClick();
        return next(home, type);
    }

    /** Types the code, presses submit and waits until the download's progress dialog closes. */
    private static void submit(Activity scan, int field, String code) throws Exception {
        ((EditText) scan.findViewById(field)).setText(code);
        // Both entry screens use the same submit button id, so one helper serves the student and
        // school forms.
        scan.findViewById(R.id.btnSchoolSubmit).performClick();
        // Taken right after the click, so the wait below follows the dialog that this submit
        // opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        // idleUntil runs the main looper until the dialog hides. It fails after 20 seconds.
        StubServer.idleUntil(() -> !progress.isShowing());
    }

    private static void assertStays(Activity scan) {
        // getNextStartedActivity consumes the intent. Null means the submit started no screen.
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compares class names from the intent's component. A null intent throws
        // NullPointerException instead of failing this assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with the captured intent, so its extras reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertMap(Activity profile, String marker) {
        profile.findViewById(R.id.rlExamCentreLocation).performClick();
        ECMapsActivity map = next(profile, ECMapsActivity.class);
        // The cast holds only if the map fragment's root view is a TextView. Its text is then
        // split into lines.
        TextView shown = (TextView) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertEquals(marker, shown.getText().toString().split("\n")[0]);
    }

    private static void assertPage(Activity profile, int button, String url) {
        profile.findViewById(button).performClick();
        LoadPageByUrlActivity page = next(profile, LoadPageByUrlActivity.class);
        // The WebView shadow records the last URL passed to it, so this check needs no network
        // load.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Presses change, answers Yes and expects the entry screen back. */
    private static void change(AppCompatActivity profile, Class<?> entry) {
        profile.findViewById(R.id.btnSchoolChange).performClick();
        // The latest alert dialog is the confirmation that the change click just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the Yes click posted, so the restart and finish are recorded before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(entry.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }
}
