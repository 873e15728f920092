// Stand-in for Google Play services' com.google.android.gms.common.api.ApiException.
// The real one comes with the Play services client library, which needs the Play services app
// that no machine here has. It carries the Status of a failed call.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    protected final Status status;

    public ApiException(Status status) {
        super(String.valueOf(status.getStatusCode()));
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
