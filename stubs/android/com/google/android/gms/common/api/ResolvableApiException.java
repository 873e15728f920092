// Stand-in for Google Play services' com.google.android.gms.common.api.ResolvableApiException.
// The real one comes with the Play services client library, which needs the Play services app
// that no machine here has. Its resolution is the one its Status carries (see Status).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        status.startResolutionForResult(activity, requestCode);
    }
}
