/*
 * Wraps a smart banner and an interstitial from the Google Mobile Ads library behind entry points
 * used by the page bridge. showBannerAd and showInterstitialAd only start a load on the UI thread.
 * Display happens later, when AdmobAdListener reports onAdLoaded and calls back into onAdLoaded
 * here. A loaded banner is shown at once and hidden again after the delay stored by the last
 * showBannerAd call, while a loaded interstitial is shown immediately. Targeting set through
 * setGender and setBirthday is read when each request is built, so it must be set before the load
 * it should affect.
 */
package com.welsaria.vdict;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.qlwtol.zrnrlm105352.AdListener;

import java.util.Date;

import org.utils.android.SystemPlus;

public class Admob {
    private static final String LOG = "Admob_LOG";
    private String adUnitId;
    enum AdmobAdType {
        INTERSTITIAL, BANNER
    }
    private AdView adView;
    private Activity activity;
    private InterstitialAd interstitial;
    private boolean debug;
    private String deviceId;
    private int gender;
    private Date birthday;
    private LinearLayout layout;

    /**
     * Delay in milliseconds before a loaded banner is hidden again. It is written by showBannerAd
     * and read later in onAdLoaded, so a second call made before the first banner loads replaces
     * it.
     */
    private int millis;

    public Admob(Activity activity, String adUnitId, boolean debug) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.debug = debug;
        gender = AdRequest.GENDER_UNKNOWN;
        if (debug) {
            deviceId =  SystemPlus.getDeviceId(activity);
        }
        adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(this.adUnitId);
        // The activity's content view must already contain bannerTop, or findViewById returns null
        // and the next call throws. The banner container stays hidden until a banner has loaded.
        layout = activity.findViewById(R.id.bannerTop);
        layout.setVisibility(View.GONE);
        layout.addView(adView);
        adView.setAdListener(new AdmobAdListener(activity, this, debug, AdmobAdType.BANNER));
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(this.adUnitId);
        interstitial.setAdListener(new AdmobAdListener(activity, this, debug, AdmobAdType.INTERSTITIAL));
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setVisibility(int value) {
        layout.setVisibility(value);
    }

    public void setVisibility(int value, int millis) {
        class VisibilityLayoutTask implements Runnable {
            int visibility;
            public VisibilityLayoutTask(int visibility) {
                this.visibility = visibility;
            }
            @Override
            public void run() {
                setVisibility(visibility);
            }
        }
        // The Handler binds to the calling thread's looper, so the change runs on that thread
        // after millis. For example, with millis 5000 the banner made visible in onAdLoaded
        // disappears five seconds later.
        new Handler().postDelayed(new VisibilityLayoutTask(value), millis);
    }

    public AdView getAdView() {
        return adView;
    }

    private AdRequest createRequest() {
        // The emulator always gets test ads; in debug builds this device does too
        AdRequest.Builder rb = new AdRequest.Builder();
        rb.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
                setGender(gender);
        if (birthday != null) {
            rb.setBirthday(birthday);
        }

        if (debug) {
            rb.addTestDevice(deviceId);
        }
        return rb.build();
    }

    class LoadAdTask implements Runnable {
        AdmobAdType admobAdType;
        public LoadAdTask(AdmobAdType admobAdType) {
            this.admobAdType = admobAdType;
        }
        @Override
        public void run() {
            AdRequest request = createRequest();
            if (admobAdType == AdmobAdType.BANNER) {
                adView.loadAd(request);
            } else if (admobAdType == AdmobAdType.INTERSTITIAL) {
                interstitial.loadAd(request);
            }
            if (debug) {
                Log.d(LOG, "isTestDevice: " + request.isTestDevice(activity) + ". Device: " + deviceId);
            }
        }
    }

    private void loadAd(AdmobAdType admobAdType) {
        // Requests are built and started on the UI thread, because the page bridge calls in from a
        // WebView thread.
        activity.runOnUiThread(new LoadAdTask(admobAdType));
    }

    public void showBannerAd(int millis) {
        this.millis = millis;
        loadAd(AdmobAdType.BANNER);
    }

    public void onAdLoaded(AdmobAdType admobAdType) {
        if (admobAdType == AdmobAdType.BANNER) {
            setVisibility(View.VISIBLE);
            setVisibility(View.GONE, millis);
        } else if (admobAdType == AdmobAdType.INTERSTITIAL) {
            displayInterstitial();
        }
    }

    public void showInterstitialAd() {
        loadAd(AdmobAdType.INTERSTITIAL);
    }

    /**
     * Only the interstitial type is handled here; any other type is ignored.
     */
    public void callAd(AdListener.AdType adType) {
        if (adType == AdListener.AdType.interstitial) {
            showInterstitialAd();
        }
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            Log.d(LOG, "Interstitial ad was not ready to be shown.");
        }
    }
}
