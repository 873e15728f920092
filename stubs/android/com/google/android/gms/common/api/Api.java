// Stand-in for Google Play services' com.google.android.gms.common.api.Api (the type of
// LocationServices.API). The real one needs the Play services app, which no machine here has.
// It only names the API handed to GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}
