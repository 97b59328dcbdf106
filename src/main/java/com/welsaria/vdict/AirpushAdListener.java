/*
 * Receives ad SDK callbacks for one Airpush instance. Ad errors are passed back to Airpush for a
 * toast, integration errors are logged only in debug, and the remaining events are ignored.
 */
package com.welsaria.vdict;

import android.util.Log;

import com.qlwtol.zrnrlm105352.AdListener;

public class AirpushAdListener implements AdListener {
    private static final String LOG = "LOG_APPMN";
    private boolean debug;
    private Airpush airpush;

    public AirpushAdListener(Airpush airpush, boolean debug) {
        this.debug = debug;
        this.airpush = airpush;
    }

    @Override
    public void noAdAvailableListener() {
    }

    @Override
    public void onSDKIntegrationError(String errorMessage) {
        if (debug) {
            Log.d(LOG, "Error onSDKIntegrationError: " + errorMessage);
        }
    }

    @Override
    public void onSmartWallAdShowing() {
    }

    @Override
    public void onSmartWallAdClosed() {
    }

    @Override
    public void onAdError(String message) {
        airpush.onAdError(message);
    }

    @Override
    public void onAdCached(AdType adType) {
        // A cached smartwall is shown as soon as it is cached; other cached types wait for the
        // page to call showCachedAd.
        if (adType == AdType.smartwall) {
            airpush.showCachedAd(AdType.smartwall);
        }
    }
}
