// Stand-in for Google Play services' com.google.android.gms.common.api.Status.
// The real one comes from the Play services app, which no machine here has; its resolution is a
// PendingIntent to Play services' "turn on location" dialog. Here the resolution is the system's
// location settings screen, started for a result.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class Status {
    private final int statusCode;
    private final Intent resolution;

    public Status(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** Does nothing when the status has no resolution. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution != null)
            activity.startActivityForResult(resolution, requestCode);
    }
}
