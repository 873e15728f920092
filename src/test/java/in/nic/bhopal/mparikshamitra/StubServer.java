package in.nic.bhopal.mparikshamitra;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import androidx.core.content.FileProvider;

import org.robolectric.util.ReflectionHelpers;

import in.nic.bhopal.mparikshamitra.helper.AppConstant;

/**
 * Runs stubs/server/server.py on a free loopback port for one test, points the app's
 * server-address setting at it, and plays the parts a device would: the main looper's time, the
 * camera app and the GPS fix.
 */
public class StubServer {
    private final Process process;
    public final String address;
    private final File log;
    private final long logStart;

    private StubServer(Process process, String address, File log, long logStart) {
        this.process = process;
        this.address = address;
        this.log = log;
        this.logStart = logStart;
    }

    public static StubServer start(Context context) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File log = new File("target/stub-server.log");
        long logStart = log.length();
        Process process = new ProcessBuilder("python3", "stubs/server/server.py", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (System.currentTimeMillis() > deadline || !process.isAlive())
                    throw new IllegalStateException("stub server did not start, see " + log);
                Thread.sleep(50);
            }
        }
        StubServer server = new StubServer(process, "http://127.0.0.1:" + port, log, logStart);
        // FileProvider caches its roots statically, but each test's app has new folders
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        context.getSharedPreferences(AppConstant.SERVER_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putString(AppConstant.SERVER_ADDRESS, server.address).commit();
        return server;
    }

    public void stop() {
        process.destroy();
    }

    /** The body of a GET on this server, e.g. "/uploads" for the rows it kept. */
    public String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address + path).openConnection();
        StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; )
                body.append(line).append('\n');
        }
        return body.toString();
    }

    /** What this server has printed: a line for each request as it came, and each row it kept. */
    public String log() throws Exception {
        byte[] all = java.nio.file.Files.readAllBytes(log.toPath());
        return new String(all, (int) logStart, all.length - (int) logStart, "UTF-8");
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive on it. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("timed out waiting on the main looper");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static final double LATITUDE = 23.2599, LONGITUDE = 77.4126;

    /**
     * Allows the camera and the location, and gives the device a GPS fix at LATITUDE, LONGITUDE:
     * its last known location, and an update for the screens that listen.
     */
    public static void giveFix(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers a permission request as a device on Android 13 or later does when the user allows
     * it: each permission is granted, except storage and the system-only CAPTURE_AUDIO_OUTPUT.
     */
    public static int[] allowAsADevice(Application app, String[] permissions) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            boolean never = permissions[i].equals(Manifest.permission.CAPTURE_AUDIO_OUTPUT) || permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            results[i] = never ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            if (!never)
                shadowOf(app).grantPermissions(permissions[i]);
        }
        return results;
    }

    /** The device has no GPS fix yet. */
    public static void loseFix(Application app) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
    }

    /**
     * Plays the camera app for the capture intent the activity started last: writes a JPEG to
     * photoPath (the file the app asked for) and returns RESULT_OK.
     */
    public static void takePhoto(Activity activity, String photoPath) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()))
            throw new AssertionError("no camera intent: " + capture);
        File file = new File(photoPath);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
