// Stand-in for Google Mobile Ads (no registry serves it): a full-screen ad, blank, opened by show().
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = request.fills(adUnitId);
        AdRequest.report(loaded, adListener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Opens and reports even when nothing is loaded, unlike the real ad.
     */
    public void show() {
        loaded = false;
        adListener.onAdOpened();
    }
}
