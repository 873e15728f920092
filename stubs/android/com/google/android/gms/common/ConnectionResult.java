// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult.
// The real one comes with the Play services client library, which talks to the Play services
// app that no machine here has. The app only names this type in
// GoogleApiClient.OnConnectionFailedListener; the stand-in client never fails to connect, so it
// never makes one.
package com.google.android.gms.common;

public class ConnectionResult {
}
