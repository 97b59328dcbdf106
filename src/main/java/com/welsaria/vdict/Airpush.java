/*
 * Drives the ad SDK's Prm object from the page bridge and runs every SDK call on the UI thread
 * through runOnUiThread. callAd creates Prm lazily and recreates it whenever the requested caching
 * mode differs from the one it was built with, then starts the requested ad type. showCachedAd
 * later plays an ad the SDK has already cached. The prm and adCaching fields are shared by both
 * tasks and are only touched inside their run methods on the UI thread.
 */
package com.welsaria.vdict;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qlwtol.zrnrlm105352.AdListener;
import com.qlwtol.zrnrlm105352.AdView;
import com.qlwtol.zrnrlm105352.Prm;

public class Airpush {
    private Activity activity;
    private boolean debug;
    private WebViewClientAppmn webViewClient;
    private AirpushAdListener airpushAdListener;
    private Prm prm;
    private AdView adView;
    private LinearLayout adBannerLayout;
    /**
     * Caching mode the current prm was built with; it is compared on each callAd.
     */
    private boolean adCaching;

    public Airpush(Activity activity, WebViewClientAppmn webViewClient, boolean debug) {
        this.activity = activity;
        this.webViewClient = webViewClient;
        this.debug = debug;
        airpushAdListener = new AirpushAdListener(this, debug);
    }

    class CallAdTask implements Runnable {
        AdListener.AdType adType;
        boolean adCaching;
        CallAdTask(AdListener.AdType adType, boolean adCaching) {
            this.adType = adType;
            this.adCaching = adCaching;
        }
        @Override
        public void run() {
            // Recreate Prm when the caching mode changes
            if (prm == null || Airpush.this.adCaching != this.adCaching) {
                prm = new Prm(activity, airpushAdListener, this.adCaching);
                Airpush.this.adCaching = this.adCaching;
            }
            if (adType == AdListener.AdType.appwall) {
                prm.runAppWall();
            } else if (adType == AdListener.AdType.interstitial) {
                prm.runRichMediaInterstitialAd();
            } else if (adType == AdListener.AdType.overlay) {
                prm.runOverlayAd();
            } else if (adType == AdListener.AdType.video) {
                prm.runVideoAd();
            } else if (adType == AdListener.AdType.smartwall) {
                prm.runSmartWalllAd();
            }
        }
    }

    public void callAd(AdListener.AdType adType, boolean adCaching) {
        activity.runOnUiThread(new CallAdTask(adType, adCaching));
    }

    class OnShowCacheAdTask implements Runnable {
        AdListener.AdType adType;
        public OnShowCacheAdTask(AdListener.AdType adType) {
            this.adType = adType;
        }
        @Override
        public void run() {
            try {
                // If no callAd has run yet, prm is still null. The resulting exception is caught
                // below like any SDK failure and ends in a toast.
                prm.runCachedAd(activity, adType);
            } catch (Exception e) {
                onShowCacheAdError(e.getMessage());
                if (debug) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void showCachedAd(AdListener.AdType adType) {
        activity.runOnUiThread(new OnShowCacheAdTask(adType));
    }

    public void onAdError(String message) {
        Toast.makeText(activity, activity.getString(R.string.airpushOnShowCacheAdError), Toast.LENGTH_SHORT).show();
    }

    public void onShowCacheAdError(String message) {
        Toast.makeText(activity, activity.getString(R.string.airpushOnShowCacheAdError), Toast.LENGTH_SHORT).show();
    }
}
