// Stand-in for Google Mobile Ads (no registry serves it): a banner view that shows a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports at once here; the real view loads asynchronously and reports later.
     */
    public void loadAd(AdRequest request) {
        AdRequest.report(request.fills(adUnitId), adListener);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
