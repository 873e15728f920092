// Stand-in for Google Play services' com.google.android.gms.common.api.ResultCallback.
// The real one comes with the Play services client library, which needs the Play services app
// that no machine here has.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
