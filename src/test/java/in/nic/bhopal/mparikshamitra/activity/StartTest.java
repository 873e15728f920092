/*
 * Exercises the splash and home-wall screens under Robolectric, against a StubServer started
 * before and stopped after each test. Splash tests cover the version label, the Go button's
 * permission request with granted and denied answers, refusal on an emulator build and the update
 * check. Home tests cover the tiles, the welcome card and slider, the card dialog built by
 * showCustomDialog with its link to the video page, and the toolbar menu. They also cover the
 * settings address check, the back-to-rate dialog and the profile photo. Screens are usually built
 * with Robolectric.buildActivity from the intent the previous screen started, and dialogs are read
 * through ShadowDialog and the text helper.
 */
package in.nic.bhopal.mparikshamitra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.smarteist.autoimageslider.SliderView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.StubServer;
import in.nic.bhopal.mparikshamitra.activity.common.HomeWallActivty;
import in.nic.bhopal.mparikshamitra.activity.privacyPolicy.PrivacyPolicy;
import in.nic.bhopal.mparikshamitra.activity.setting.SettingsActivity;
import in.nic.bhopal.mparikshamitra.helper.AppConstant;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own running server, which answers the update check and serves the
        // slider images.
        server = StubServer.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private SplashActivity launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent a launcher sends, and setup runs
        // create, start and resume so the splash is ready for its button.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private HomeWallActivty home() {
        return Robolectric.buildActivity(HomeWallActivty.class, new Intent(app, HomeWallActivty.class).putExtra("flag", 0)).setup().get();
    }

    /** Taps Go and answers the permission request the splash makes, as a device does. */
    private ShadowActivity.PermissionsRequest tapGo(SplashActivity splash, int answer) {
        splash.findViewById(R.id.btnGo).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Every requested permission gets the same answer; when granting,
        // StubServer.allowAsADevice supplies the results instead of the plain fill.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        if (answer == PackageManager.PERMISSION_GRANTED)
            results = StubServer.allowAsADevice(app, request.requestedPermissions);
        // Robolectric records the request but shows no system prompt, so the result is delivered
        // to the activity's callback by hand with the request's own code.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request;
    }

    private static String text(View view) {
        // Walks the view tree depth first, adding each TextView's text (Buttons and EditTexts
        // included) on its own line before its children, so a whole window's text can be searched
        // with contains.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(text(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private static Dialog shownDialog() throws Exception {
        // The dialog can appear only after background work, so the main looper is idled through
        // StubServer.idleUntil until the latest dialog exists and is showing.
        StubServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static LinearLayout cards(Dialog dialog) {
        // A ScrollView holds one direct child; here it is the LinearLayout holding one card per
        // row given to showCustomDialog.
        return (LinearLayout) ((ScrollView) dialog.findViewById(R.id.svDialog)).getChildAt(0);
    }

    @Test
    public void splashShowsVersionAndGoWithPermissionsOpensHome() {
        SplashActivity splash = launch();
        // The label shows installed version 1.0, the versionName the update check compares
        // against.
        assertEquals("वर्जन: 1.0, अंतिम अपडेट: 04/03/2020", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());

        // Granting everything must make the request include the camera, start HomeWallActivty and
        // finish the splash.
        ShadowActivity.PermissionsRequest request = tapGo(splash, PackageManager.PERMISSION_GRANTED);
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.CAMERA"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeWallActivty.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionsShowTheAlert() {
        SplashActivity splash = launch();
        // With every permission denied, the dialog must mention the need for permissions and the
        // splash must stay open.
        tapGo(splash, PackageManager.PERMISSION_DENIED);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("permission required"));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void emulatorIsRefused() {
        // With this fingerprint and model the splash must toast a refusal and finish.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        ShadowBuild.setModel("Android SDK built for x86");
        // Android calls no other step of an activity that finishes in onCreate
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).create().get();
        assertEquals("Using App in Emulator is prohibited", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateCheckOffersTheNewerVersion() throws Exception {
        // Launching must end in an update dialog naming 1.1. compareVersions("1.1", "1.0") finds 1
        // equal to 1, then 1 greater than 0, so it returns 1 and the offer is shown.
        launch();
        String shown = text(shownDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("1.1"));
    }

    @Test
    public void homeShowsTilesWelcomeCardAndSlider() throws Exception {
        HomeWallActivty home = home();
        for (int tile : new int[]{R.id.rlExamCentre, R.id.rlExaminationService, R.id.rlSchoolService})
            assertTrue(home.findViewById(tile).isShown());

        // Tapping the welcome card's title must dismiss the dialog, since removing the only card
        // closes it.
        Dialog welcome = shownDialog();
        TextView title = welcome.findViewById(R.id.tvTitle);
        assertEquals("Welcome", title.getText().toString());
        title.performClick();
        assertFalse(welcome.isShowing());

        SliderView slider = home.findViewById(R.id.sliderView);
        // The slider holds one page at a time; the wait ends once that page's image has loaded,
        // and its tag holds the URL the image came from.
        StubServer.idleUntil(() -> slider.getChildCount() == 1 && ((ImageView) slider.getChildAt(0)).getDrawable() != null);
        assertEquals(server.address + "/images/slide1.png", slider.getChildAt(0).getTag());
        // Positions count from 0, so position 2 shows the third slide.
        slider.setCurrentPagePosition(2);
        assertEquals(server.address + "/images/slide3.png", slider.getChildAt(0).getTag());
    }

    @Test
    public void cardWithLinkOpensTheVideoPageWithTheLink() throws Exception {
        HomeWallActivty home = home();
        String link = "https://www.youtube.com/embed/abc123";
        // A card whose Contents is an embed link must open the video page on tap, passing the link
        // as youtube_link.
        home.showCustomDialog(new JSONObject("{Rows:[{Title:'Video',Contents:'" + link + "',Media:'',Signature:'S',FromDtae:'01/01/2020'}]}"));
        cards(ShadowDialog.getLatestDialog()).getChildAt(0).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(link, video.getStringExtra("youtube_link"));

        YoutubeVideoActivity page = Robolectric.buildActivity(YoutubeVideoActivity.class, video).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        String pageUrl = shadowOf(webView).getLastLoadedUrl();
        String embed = "https://www.youtube.com/embed/tgbNymZ7vqY";
        try (InputStream in = page.getAssets().open(pageUrl.replace("file:///android_asset/", ""))) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(embed));
        }
        // Firing onPageFinished by hand must make the page load a script replacing that
        // placeholder with the card's link.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, pageUrl);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("replace('" + embed + "', '" + link + "')"));
    }

    @Test
    public void titleTapRemovesItsOwnCard() throws Exception {
        HomeWallActivty home = home();
        String row = "{Title:'T%d',Contents:'C',Media:'',Signature:'S',FromDtae:'01/01/2020'}";
        // Repeating the row template three times and formatting with 0, 1 and 2 gives cards titled
        // T0, T1 and T2.
        home.showCustomDialog(new JSONObject("{Rows:[" + String.format(row + "," + row + "," + row, 0, 1, 2) + "]}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout cards = cards(dialog);
        View first = cards.getChildAt(0), second = cards.getChildAt(1), third = cards.getChildAt(2);
        // A title tap removes only its own card. After the first and third go, the second is the
        // sole child at index 0, and tapping it closes the dialog.
        first.findViewById(R.id.tvTitle).performClick();
        third.findViewById(R.id.tvTitle).performClick();
        assertEquals(1, cards.getChildCount());
        assertEquals(second, cards.getChildAt(0));
        second.findViewById(R.id.tvTitle).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuOpensSettingsAndPrivacyPolicy() {
        HomeWallActivty home = home();
        // Pending main-looper work is run before the toolbar's menu items are invoked.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.action_privacy_policy, 0);
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), policy.getComponent().getClassName());
        PrivacyPolicy screen = Robolectric.buildActivity(PrivacyPolicy.class, policy).setup().get();
        assertTrue(text(screen.getWindow().getDecorView()).contains("Privacy Policy"));
    }

    @Test
    public void settingsRefusesAnAddressWithoutSchemeAndKeepsAProperOne() {
        HomeWallActivty home = home();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The stored address is read first so the refused save can be shown to leave it unchanged.
        SharedPreferences preferences = app.getSharedPreferences(AppConstant.SERVER_PREFERENCE, Context.MODE_PRIVATE);
        String stored = preferences.getString(AppConstant.SERVER_ADDRESS, "");
        EditText address = settings.findViewById(R.id.etServerAddress);
        // An address without a scheme must be refused: nothing is saved, the screen stays open,
        // and the field's error is the same text as the toast.
        address.setText("127.0.0.1:8080");
        settings.findViewById(R.id.btnSave).performClick();
        assertEquals(stored, preferences.getString(AppConstant.SERVER_ADDRESS, ""));
        assertFalse(settings.isFinishing());
        assertEquals(ShadowToast.getTextOfLatestToast(), address.getError().toString());

        address.setText("http://127.0.0.1:8080");
        settings.findViewById(R.id.btnSave).performClick();
        assertEquals("http://127.0.0.1:8080", preferences.getString(AppConstant.SERVER_ADDRESS, ""));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backAsksToRate() throws Exception {
        HomeWallActivty home = home();
        // Back asks to rate, and the negative button must let home finish.
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());

        home = home();
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(app.getSharedPreferences("LoginPreference", Context.MODE_PRIVATE).getBoolean("Rated", false));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void profileIconOpensUserProfileWhereTheCameraTakesThePhoto() throws Exception {
        // IsAuthenticated is written with commit before home is built, so home reads a signed-in
        // user from its start.
        app.getSharedPreferences("LoginPreference", Context.MODE_PRIVATE).edit().putBoolean("IsAuthenticated", true).commit();
        HomeWallActivty home = home();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The profile icon is found by type: every ImageButton in the toolbar is clicked, and the
        // next started activity must be UserProfileActivity.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        Intent profileIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profileIntent.getComponent().getClassName());

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, profileIntent).setup().get();
        profile.findViewById(R.id.profile_image).performClick();
        // StubServer.takePhoto gets the path the activity's cameraUtil holds, and the
        // captured-photo view must then be shown with an image.
        StubServer.takePhoto(profile, profile.cameraUtil.mCurrentPhotoPath);
        ImageView photo = profile.findViewById(R.id.ivCapturedPhoto);
        assertTrue(photo.isShown());
        assertNotNull(photo.getDrawable());
    }
}
