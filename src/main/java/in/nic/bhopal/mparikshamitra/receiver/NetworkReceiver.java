/*
 * Broadcast receiver that handles connectivity-change intents by checking the detailed state of
 * the active network and logging a status line under the tag "Network". The no-argument
 * constructor lets the system create it without an activity; the other one stores a BaseActivity.
 */
package in.nic.bhopal.mparikshamitra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import in.nic.bhopal.mparikshamitra.activity.BaseActivity;

public class NetworkReceiver extends BroadcastReceiver {
    public static final String LOGIN_PREFERENCE = "LoginPreference";
    BaseActivity activity;

    public NetworkReceiver() {
    }

    public NetworkReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored, since the action is compared by its literal string.
        if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            String status = "";
            try {
                // Only CONNECTED and DISCONNECTED are handled. Intermediate states such as
                // CONNECTING, or a null active network, leave the status empty and log nothing.
                if (activeNetInfo != null && activeNetInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    status = "Internet";
                    Log.d("Network", status);

                    SharedPreferences preferences = context.getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
                    boolean isLoggedIn = preferences.getBoolean("IS_LOGGED_IN", false);
                } else if (activeNetInfo != null && activeNetInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                    status = "No internet :(";
                    Log.d("Network", status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
