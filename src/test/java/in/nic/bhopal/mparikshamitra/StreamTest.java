/*
 * Checks the streaming path from Exam Centre Home. A token typed into the stream dialog must reach
 * RtmpActivity as its Token extra. That screen's status text then shows whether the stub server
 * accepted the token. The first test reaches the centre home by logging in through Home's tile,
 * while the second builds the centre home directly. broadcast opens the dialog, starts
 * RtmpActivity and presses its stream button, leaving each test to wait for the status.
 */
package in.nic.bhopal.mparikshamitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import in.nic.bhopal.mparikshamitra.activity.LoginActivity;
import in.nic.bhopal.mparikshamitra.activity.RtmpActivity;
import in.nic.bhopal.mparikshamitra.activity.common.HomeWallActivty;
import in.nic.bhopal.mparikshamitra.activity.ec.ExamCentreHomeActivity;

/** Stream from Exam Centre Home: the token dialog, then RtmpActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StreamTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Also writes the server address into the app's preferences, so login and streaming both
        // reach this server.
        server = StubServer.start(RuntimeEnvironment.getApplication());
        // as granted on the splash screen before Home
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void knownTokenGoesLiveAndStopEndsIt() throws Exception {
        HomeWallActivty start = Robolectric.buildActivity(HomeWallActivty.class).setup().get();
        // With no login stored, the exam centre tile is expected to lead to LoginActivity.
        start.findViewById(R.id.rlExamCentre).performClick();
        Intent toLogin = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText("cs101");
        ((EditText) login.findViewById(R.id.etPassword)).setText("pass101");
        login.findViewById(R.id.btnSignIn).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can consume it and
        // build the centre home.
        StubServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        ExamCentreHomeActivity home = Robolectric.buildActivity(ExamCentreHomeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        // 7101 is expected to be a token the stub server accepts.
        RtmpActivity rtmp = broadcast(home, "7101");
        TextView status = rtmp.findViewById(R.id.tvStatus);
        // The status turns to LIVE only after the server's answer arrives on the main looper.
        StubServer.idleUntil(() -> status.getText().toString().contains("LIVE"));
        // The same button toggles: broadcast pressed it once to start, and this second press stops
        // the stream.
        rtmp.findViewById(R.id.btnStream).performClick();
        StubServer.idleUntil(() -> status.getText().toString().contains("Stopped"));
    }

    /** Exam Centre Home as Home's tile starts it. */
    @Test
    public void unknownOrEmptyTokenIsRefused() throws Exception {
        ExamCentreHomeActivity home = Robolectric.buildActivity(ExamCentreHomeActivity.class).setup().get();
        // One home serves both tokens. Each broadcast call consumes its own started intent, so the
        // loop starts clean each time.
        for (String token : new String[]{"9999", ""}) {
            TextView status = broadcast(home, token).findViewById(R.id.tvStatus);
            // An empty token still starts RtmpActivity, so the refusal is expected from the stream
            // attempt, not from the dialog.
            StubServer.idleUntil(() -> status.getText().toString().contains("Refused"));
        }
    }

    /** Stream button, token typed into the dialog, OK: the broadcast screen, started. */
    private static RtmpActivity broadcast(Activity home, String token) {
        home.findViewById(R.id.streamcentrebtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(token);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the OK handler's posted work, so the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RtmpActivity.class.getName(), intent.getComponent().getClassName());
        // The token has to arrive unchanged, including the empty one.
        assertEquals(token, intent.getStringExtra("Token"));
        RtmpActivity rtmp = Robolectric.buildActivity(RtmpActivity.class, intent).setup().get();
        // Before the stream button is pressed, the status reads Stopped.
        assertTrue(((TextView) rtmp.findViewById(R.id.tvStatus)).getText().toString().contains("Stopped"));
        // The outcome depends on the token, so the caller waits for it.
        rtmp.findViewById(R.id.btnStream).performClick();
        return rtmp;
    }
}
