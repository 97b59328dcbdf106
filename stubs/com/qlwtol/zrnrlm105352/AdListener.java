// Stand-in for the Airpush SDK (no registry serves it): the callbacks its ads report to.
package com.qlwtol.zrnrlm105352;

public interface AdListener {
    enum AdType {
        appwall, interstitial, overlay, video, smartwall
    }

    void noAdAvailableListener();

    void onSDKIntegrationError(String errorMessage);

    void onSmartWallAdShowing();

    void onSmartWallAdClosed();

    void onAdError(String message);

    void onAdCached(AdType adType);
}
