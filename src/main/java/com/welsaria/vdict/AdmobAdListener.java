/*
 * Receives ad events for one Admob ad and reports them in the log, plus a short toast when debug
 * is set. Each Admob creates two instances, one tagged BANNER and one INTERSTITIAL. Only
 * onAdLoaded feeds back into Admob, and it passes that tag so Admob knows whether to show the
 * banner or the interstitial.
 */
package com.welsaria.vdict;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdmobAdListener extends AdListener {
    private static final String LOG_TAG = "BannerAdListener";
    private Activity activity;
    private boolean debug;
    private Admob admob;
    /**
     * Fixed at construction; tells Admob.onAdLoaded which of its two ads finished loading.
     */
    private Admob.AdmobAdType admobAdType;

    public AdmobAdListener (Activity activity, Admob admob, boolean debug, Admob.AdmobAdType admobAdType) {
        this.activity = activity;
        this.admob = admob;
        this.debug = debug;
        this.admobAdType = admobAdType;
    }

    @Override
    public void onAdClosed() {
        Log.d(LOG_TAG, "onAdClosed");
        if (debug) {
            Toast.makeText(activity, "onAdClosed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // getErrorReason turns the code into text; for example, ERROR_CODE_NO_FILL logs
        // "onAdFailedToLoad: No fill".
        String message = "onAdFailedToLoad: " + getErrorReason(errorCode);
        Log.d(LOG_TAG, message);
        if (debug) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdLeftApplication() {
        Log.d(LOG_TAG, "onAdLeftApplication");
        if (debug) {
            Toast.makeText(activity, "onAdLeftApplication", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdOpened() {
        Log.d(LOG_TAG, "onAdOpened");
        if (debug) {
            Toast.makeText(activity, "onAdOpened", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d(LOG_TAG, "onAdLoaded");
        admob.onAdLoaded(admobAdType);
        if (debug) {
            Toast.makeText(activity, "onAdLoaded", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps the four known load error codes to text. Any other code yields an empty string, so the
     * message ends right after the colon.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
}
