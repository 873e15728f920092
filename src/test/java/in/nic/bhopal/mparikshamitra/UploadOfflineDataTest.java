/*
 * Drives the offline-upload flow end to end under Robolectric. Five rows are saved into the app
 * database: one room detail, two room photos, one class-wise summary and one absent student. The
 * home screen's upload entry then opens the upload screen, whose button starts four WorkManager
 * works. The test uploads three times: with StubServer stopped, with it restarted and one photo
 * file moved away, and with the file back. After each run it reads the work list's titles and the
 * DAOs' pending counts. WorkManager's static instance is torn down afterwards so a later test's
 * application can initialise it again.
 */
package in.nic.bhopal.mparikshamitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import in.nic.bhopal.mparikshamitra.activity.ec.ExamCentreHomeActivity;
import in.nic.bhopal.mparikshamitra.activity.ec.UploadOfflineDataActivity;
import in.nic.bhopal.mparikshamitra.database.ApplicationDB;
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomDetail;
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomImage;
import in.nic.bhopal.mparikshamitra.database.entities.ECWiseAbsentDetail;
import in.nic.bhopal.mparikshamitra.database.entities.SaveDetail;
import in.nic.bhopal.mparikshamitra.database.entities.StudentAbsent;

/**
 * Upload offline data through WorkManager as the app starts it: rows kept offline by the
 * room-detail, room-photo, class-wise and absence screens go to the stub server by the four
 * workers, first with the server down, then up.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadOfflineDataTest {
    /**
     * Assigned inside the test and replaced when the server is brought back up, so tearDown stops
     * whichever instance is running last.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        // WorkManager lives in statics; let a later test's app start it afresh
        WorkManagerImpl.getInstance().getWorkDatabase().close();
        // Clearing both the delegate and the default instance makes the next getInstance build a
        // new WorkManager instead of returning this test's one with its closed database.
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    }

    /**
     * Writes a blank 64x48 RGB JPEG into the app's files directory and returns its path. Rows keep
     * only this path, so the file must still exist when a worker runs; the test relies on this by
     * moving room2.jpg away.
     */
    private static String photo(Application app, String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }

    /**
     * Fills the fields every SaveDetail row carries (creator id, a fixed location, accuracy 5, the
     * current time) and returns the same object, so it can wrap a constructor call inline.
     */
    private static <T extends SaveDetail> T located(T detail) {
        detail.setCrud_By("70101");
        detail.setLatitude(23.2599);
        detail.setLongitude(77.4126);
        detail.setLocationAccuracy(5);
        detail.setTime(System.currentTimeMillis());
        return detail;
    }

    /**
     * Saves exactly five pending rows: an ECRoomDetail for centre 101, ECRoomImage rows for rooms
     * 1 and 2, an ECWiseAbsentDetail for class 5, and a StudentAbsent filled by its own setters
     * rather than by located.
     */
    private static void saveOfflineRows(Application app, ApplicationDB db) throws Exception {
        ECRoomDetail room = located(new ECRoomDetail(101));
        room.setTotalRoom(12);
        room.setEcPhoto(photo(app, "centre.jpg"));
        db.ecRoomDetailDAO().insert(room);
        db.ecRoomImageDAO().insert(Arrays.asList(located(new ECRoomImage(101, "17/12/2026 00:00:00", 1, photo(app, "room1.jpg"))),
                located(new ECRoomImage(101, "17/12/2026 00:00:00", 2, photo(app, "room2.jpg")))));
        ECWiseAbsentDetail classWise = located(new ECWiseAbsentDetail("101", 5));
        classWise.setTotalAbsent(2);
        classWise.setExamDate("17/12/2026 00:00:00");
        classWise.setEcPhoto(photo(app, "class5.jpg"));
        db.ecWiseAbsentDetailDAO().insert(classWise);
        StudentAbsent absent = new StudentAbsent();
        absent.setSamagraID("310000101");
        absent.setEC_ID("101");
        absent.setClassId("5");
        absent.setTimeTableID(1);
        absent.setCrudBy("70101");
        absent.setInsertDateString("17/12/2026");
        db.studentAbsentDAO().insert(absent);
    }

    /**
     * Sums the pending counts of the four DAOs, one per upload work, so one number tells how much
     * is still waiting.
     */
    private static int pending(ApplicationDB db) {
        return db.ecRoomDetailDAO().getPendingCount() + db.ecRoomImageDAO().getPendingCount()
                + db.ecWiseAbsentDetailDAO().getPendingCount() + db.studentAbsentDAO().getPendingCount();
    }

    /** Each row of the work list as the adapter shows it. */
    private static List<String> rows(UploadOfflineDataActivity upload) {
        // Builds and binds a fresh holder of view type 0 for each position instead of reading
        // laid-out children, so off-screen rows are read too; with no adapter yet the list is
        // empty.
        List<String> rows = new ArrayList<>();
        RecyclerView list = upload.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.tvWorkTitle)).getText().toString());
        }
        return rows;
    }

    /**
     * Suffixes the adapter appends to a work's title once it has ended in failure or success; the
     * trailing space is part of each and must match, since rows are tested with endsWith.
     */
    private static final String FAILED = "- पुनः प्रयास करें ", SUCCEEDED = "- अपलोड सफल ";

    /** Home's Upload data, then the upload button; waits until all four works have ended. */
    private static List<String> upload(ExamCentreHomeActivity home) throws Exception {
        ExamCentreTest.click(home, R.id.vwUploadData);
        // Home only asks to start the upload screen, so the test builds that screen from the
        // started intent.
        UploadOfflineDataActivity upload = Robolectric.buildActivity(UploadOfflineDataActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        upload.findViewById(R.id.btnUpload).performClick();
        // Stops only when the list holds all four works and each carries a final suffix; a row
        // still enqueued or running keeps the loop idling.
        StubServer.idleUntil(() -> rows(upload).size() == 4 && rows(upload).stream().allMatch(r -> r.endsWith(FAILED) || r.endsWith(SUCCEEDED)));
        upload.finish();
        return rows(upload);
    }

    @Test
    public void offlineRowsGoUpByTheFourWorksOnceTheServerAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers, WorkManager's initializer among them, as the
        // app's process starts; Robolectric creates one when its authority is first asked for.
        app.getContentResolver().acquireContentProviderClient("in.nic.bhopal.mparikshamitra.workmanager-init").close();
        // the device's connection is validated (has internet), which WorkManager's CONNECTED needs
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        ApplicationDB db = ApplicationDB.getInstance(app);
        server = StubServer.start(app);
        ExamCentreHomeActivity home = ExamCentreTest.home();
        saveOfflineRows(app, db);
        // 1 room detail + 2 room images + 1 class-wise row + 1 absent student = 5.
        assertEquals(5, pending(db));

        // With the server down every work fails, and the count staying at 5 shows a failed work
        // marks nothing as sent.
        server.stop();
        List<String> failed = upload(home);
        assertTrue(failed.toString(), failed.stream().allMatch(r -> r.endsWith(FAILED)));
        assertEquals(5, pending(db));

        // a room photo gone from the device: its rows are not sent and stay pending, the rest go
        server = StubServer.start(app);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to nothing, as on a device
        // Moving room2.jpg to the cache directory leaves the path in its ECRoomImage row pointing
        // at nothing; the rename result is asserted so the run cannot go on with the file still
        // present.
        File room2 = new File(app.getFilesDir(), "room2.jpg"), away = new File(app.getCacheDir(), "room2.jpg");
        assertTrue(room2.renameTo(away));
        List<String> partly = upload(home);
        for (String row : partly)
            assertTrue(partly.toString(), row.endsWith(row.startsWith("कक्षवार फोटो") ? FAILED : SUCCEEDED));
        // Both image rows stay pending, room 1's as well as room 2's. With the total also at 2,
        // the other three tables have emptied.
        assertEquals(2, db.ecRoomImageDAO().getPendingCount());
        assertEquals(2, pending(db));

        assertTrue(away.renameTo(room2));
        List<String> done = upload(home);
        assertTrue(done.toString(), done.stream().allMatch(r -> r.endsWith(SUCCEEDED)));
        assertEquals(0, pending(db));
        // The stub server's /uploads log must name each of the four service methods the works
        // call.
        String uploads = server.get("/uploads");
        for (String method : new String[]{"Insert_Exam_Centre_Room_Details", "UploadRoomWiseImages", "Insert_EC_Attendance_Summary", "Insert_Absent_Student"})
            assertTrue(uploads, uploads.contains(method));
        // The absent student's ID and room_id 2, whose photo was missing in the second run, show
        // those particular rows reached the server.
        assertTrue(uploads, uploads.contains("\"SamagraID\": \"310000101\"") && uploads.contains("\"room_id\": \"2\""));
        // These three titles must appear in both the all-failed first run and the all-succeeded
        // last run; the fourth work's title is not checked here.
        for (String title : new String[]{"परीक्षा केंद्र की जानकारी", "कक्षवार फोटो", "कक्षावार अनुपस्थिति"}) {
            assertTrue(failed.toString(), failed.stream().anyMatch(r -> r.startsWith(title)));
            assertTrue(done.toString(), done.stream().anyMatch(r -> r.startsWith(title)));
        }
        // nothing left: Exam Centre Home says so instead of opening the upload screen
        ExamCentreTest.click(home, R.id.vwUploadData);
        assertEquals(app.getString(R.string.noDataFoundToUpload), ShadowToast.getTextOfLatestToast());
        db.close();
    }
}
