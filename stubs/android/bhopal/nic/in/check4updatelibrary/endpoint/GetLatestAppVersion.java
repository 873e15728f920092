// Stand-in for GetLatestAppVersion of the app maker's own update-check library
// (bhopal.nic.in.check4updatelibrary), which is not served by any registry here and is not to be
// fetched. GetLatestVersion() shows progress through the activity's ProgressStatus, asks the
// server (GET <AEMS service>/GetLatestVersion?PackageName=<package>, at the address the app's
// server-address setting gives) on a background thread, then on the UI thread hides progress and,
// when the server's VersionName is newer than the installed versionName, offers the update in a
// dialog whose UPDATE button opens the store page. The server answers
// {"Status":1,"PackageName":"...","VersionName":"1.1"} or {"Status":0}; a same or older version,
// or any error, shows nothing.
package bhopal.nic.in.check4updatelibrary.endpoint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import in.nic.bhopal.mparikshamitra.helper.AppConstant;

public class GetLatestAppVersion {
    private final Activity activity;

    public GetLatestAppVersion(Activity activity) {
        this.activity = activity;
    }

    public void GetLatestVersion() {
        final String packageName = activity.getPackageName();
        final String url = AppConstant.serverUrl(activity, AppConstant.AEMS_SERVICE + "GetLatestVersion")
                + "?PackageName=" + Uri.encode(packageName);
        if (activity instanceof ProgressStatus)
            ((ProgressStatus) activity).show("Checking for update...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String latest = latestVersionName(url);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity instanceof ProgressStatus)
                            ((ProgressStatus) activity).hide();
                        if (latest != null && !activity.isFinishing()
                                && compareVersions(latest, installedVersionName()) > 0)
                            offerUpdate(latest, packageName);
                    }
                });
            }
        }).start();
    }

    /** The server's VersionName, or null when it has none or cannot be asked. */
    private static String latestVersionName(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
                body.write(buffer, 0, n);
            in.close();
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            if (json.optInt("Status") != 1)
                return null;
            String versionName = json.optString("VersionName", "").trim();
            return versionName.isEmpty() ? null : versionName;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    private String installedVersionName() {
        try {
            String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares dotted version names number by number ("1.10" > "1.9"); a missing part counts 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i]) : 0;
            long q = i < y.length ? number(y[i]) : 0;
            if (p != q)
                return p < q ? -1 : 1;
        }
        return 0;
    }

    /** The leading digits of a part ("2-beta" is 2); none is 0. */
    private static long number(String part) {
        String s = part.trim();
        int end = 0;
        while (end < s.length() && end < 18 && Character.isDigit(s.charAt(end)))
            end++;
        return end == 0 ? 0 : Long.parseLong(s.substring(0, end));
    }

    private void offerUpdate(String versionName, final String packageName) {
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("Version " + versionName + " is available")
                .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    }
                })
                .setNegativeButton("LATER", null)
                .show();
    }
}
