// Stand-in for the Airpush SDK (no registry serves it). No ad network is reached: an ad is shown
// as a plain dialog naming its type, at once, or kept until runCachedAd when caching is on.
package com.qlwtol.zrnrlm105352;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.EnumSet;
import java.util.Set;

public class Prm {
    private final Activity activity;
    private final AdListener listener;
    private final boolean caching;
    private final Set<AdListener.AdType> cached = EnumSet.noneOf(AdListener.AdType.class);

    public Prm(Activity activity, AdListener listener, boolean caching) {
        this.activity = activity;
        this.listener = listener;
        this.caching = caching;
    }

    public void runAppWall() {
        run(AdListener.AdType.appwall);
    }

    public void runRichMediaInterstitialAd() {
        run(AdListener.AdType.interstitial);
    }

    public void runOverlayAd() {
        run(AdListener.AdType.overlay);
    }

    public void runVideoAd() {
        run(AdListener.AdType.video);
    }

    public void runSmartWalllAd() {
        run(AdListener.AdType.smartwall);
    }

    public void runCachedAd(Activity activity, AdListener.AdType adType) {
        if (!cached.remove(adType)) {
            throw new IllegalStateException("No " + adType + " ad is cached");
        }
        show(activity, adType);
    }

    private void run(AdListener.AdType adType) {
        if (caching) {
            cached.add(adType);
            listener.onAdCached(adType);
        } else {
            show(activity, adType);
        }
    }

    private void show(Activity activity, AdListener.AdType adType) {
        new AlertDialog.Builder(activity).setTitle("Airpush " + adType + " ad").show();
        if (adType == AdListener.AdType.smartwall) {
            listener.onSmartWallAdShowing();
        }
    }
}
