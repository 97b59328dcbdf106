// Stand-in for Google Play services: the served play-services-base needs a Google-signed Play services
// package, which no host here has. Only the constant the app reads.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
