/*
 * Walks the app from its launcher activity to Home and prints what each screen shows instead of
 * asserting. First the stub server starts and the launcher intent is resolved through the package
 * manager. Then the launcher activity is built, any update prompt is dismissed, Go is tapped, and
 * the recorded permission request is answered with StubServer.allowAsADevice. Finally the next
 * started activity is built, waited on until its slider has an image, and paged through. print
 * walks the view tree depth-first and writes only shown views that have text or a content
 * description.
 */
package in.nic.bhopal.mparikshamitra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Starts the app as a user would and prints what its screens show: the stub server, the app's
 * server setting pointed at it, the launcher activity, Go with the permissions granted, Home.
 * Not a test of its own (no Test suffix): mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started inside the test rather than in a @Before, so the finally block below stops it
        // even when a step throws.
        StubServer server = StubServer.start(app);
        try {
            System.out.println("\n=== stub server at " + server.address + ", the app's server setting points at it");
            // The launcher activity is resolved from the manifest's launcher entry, the same way
            // Android resolves it, rather than named here.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("=== launcher starts " + launcher.getComponent().getClassName());
            // asSubclass throws ClassCastException at once if the named class is not an Activity.
            Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
            // The splash screen may show no dialog. waitForDialog then prints a note instead of
            // failing.
            waitForDialog();
            screen(splash);
            dialogs();

            // Only a showing AlertDialog is treated as the update prompt. Any other dialog is left
            // as it is.
            Dialog update = ShadowDialog.getLatestDialog();
            if (update instanceof AlertDialog && update.isShowing()) {
                System.out.println("--- taps LATER");
                ((AlertDialog) update).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            }
            System.out.println("--- taps Go");
            splash.findViewById(R.id.btnGo).performClick();
            // Null when Go requested no permissions.
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            if (request != null) {
                System.out.println("--- the app asks for " + Arrays.toString(request.requestedPermissions)
                        + "; the user allows them, and Android, as on a device, grants all but storage and the system-only CAPTURE_AUDIO_OUTPUT");
                // Robolectric records the request but never answers it, so the results are passed
                // to the activity by hand. allowAsADevice also grants the allowed ones on the
                // application.
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, StubServer.allowAsADevice(app, request.requestedPermissions));
            }

            // The screen that the splash started after the permission results, consumed from the
            // shadow's queue.
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("=== opens " + next.getComponent().getClassName());
            Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            SliderView slider = home.findViewById(R.id.sliderView);
            waitForDialog();
            // Home is printed only after the slider's first page holds a loaded image, so the
            // printout includes that image.
            StubServer.idleUntil(() -> slider.getChildCount() > 0 && ((ImageView) slider.getChildAt(0)).getDrawable() != null);
            screen(home);
            Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < menu.size(); i++)
                items.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
            System.out.println("  menu: " + items);
            // Moves to one page after another and stops when setting a position leaves the slider
            // with no child. Each page waits for its image before it is printed.
            for (int page = 0; ; page++) {
                slider.setCurrentPagePosition(page);
                if (slider.getChildCount() == 0)
                    break;
                ImageView image = (ImageView) slider.getChildAt(0);
                StubServer.idleUntil(() -> image.getDrawable() != null);
                Object drawable = image.getDrawable();
                // Page numbers are shown 1-based, followed by the image's tag and drawable class.
                System.out.println("  slider image " + (page + 1) + ": " + image.getTag() + " (" + drawable.getClass().getSimpleName() + ")");
            }
            // Prints any dialog still open once Home and the slider are done.
            dialogs();
        } finally {
            server.stop();
        }
    }

    private static void waitForDialog() {
        try {
            // idleUntil signals a timeout with AssertionError, which is not an Exception, so
            // catching Throwable is required to turn a missing dialog into a note.
            StubServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } catch (Throwable none) {
            System.out.println("(no dialog came)");
        }
    }

    private static void screen(Activity activity) {
        System.out.println("--- " + activity.getClass().getSimpleName() + " shows:");
        // Printing starts at the decor view so the toolbar and content are both included.
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void dialogs() {
        // Lists every dialog shown so far but prints only the ones still open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  [dialog]");
                print(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    private static void print(View view, String indent) {
        // isShown is false for any view with a hidden ancestor. Returning here skips the whole
        // subtree.
        if (!view.isShown())
            return;
        // Each line of multiline text is indented so it stays under its screen heading.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", "\n" + indent));
        else if (view instanceof ImageView && view.getContentDescription() != null)
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        // The recursion keeps the same indent, so nesting is flattened in the output.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
    }
}
