// Stand-in for Google Play services: the served play-services-base needs a Google-signed Play services
// package, which no host here has. The stand-in device has Play services.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
