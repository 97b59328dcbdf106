/*
 * Calls the methods MainActivity exposes to page script as "Android" directly from Java and checks
 * their effects through Robolectric shadows: toasts, started intents, the finish result, the
 * keyboard, and ad dialogs or banner visibility. setUp builds a fully launched activity and takes
 * the bridge object back off the WebView, so each test uses the same instance a page would reach.
 * The ad cases run on the stubbed ad libraries. Their Airpush ads appear as dialogs titled
 * "Airpush <type> ad", and their Google ads report load results at once.
 */
package com.welsaria.vdict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {
    private MainActivity activity;
    private WebView webView;
    private WebAppInterface android;

    @Before
    public void setUp() {
        // Set before the activity is built, as in the other tests, so launching finds an
        // ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3e1c2a9b7d4e60");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webview);
        android = (WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
    }

    private String shownAd() {
        // Null when no dialog has been shown in this test; otherwise the title the Airpush stub
        // gave its dialog, which names the ad type.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private String adError() {
        return activity.getString(R.string.airpushOnShowCacheAdError);
    }

    @Test
    public void showToastShowsTheText() {
        android.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restartAppStartsTheLaunchActivityOnTop() {
        android.restartApp();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void exitAppFinishesCanceled() {
        android.exitApp();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void closeKeyboardHidesIt() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(webView, 0);
        android.closeKeyboard();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void airpushAdRunsAtOnce() {
        // Without caching the stub shows the ad straight away.
        android.callAd("airpush", "overlay", false);
        assertEquals("Airpush overlay ad", shownAd());
    }

    @Test
    public void airpushCachedSmartwallIsShownAtOnce() {
        // Even with caching on, a smartwall must appear at once and raise no error toast.
        android.callAd("airpush", "smartwall", true);
        assertEquals("Airpush smartwall ad", shownAd());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void airpushCachedAdIsShownOnceThenToastsTheError() {
        android.callAd("airpush", "interstitial", true);
        // With caching on, the interstitial is only cached at first, so no dialog exists until
        // showCachedAd.
        assertNull(shownAd());
        android.showCachedAd("airpush", "interstitial");
        assertEquals("Airpush interstitial ad", shownAd());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The stub removes an ad from its cache when it shows it, so this second call finds none
        // and the test expects the error toast instead.
        android.showCachedAd("airpush", "interstitial");
        assertEquals(adError(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void airpushAdErrorToasts() {
        // Built by hand to reach onAdError, which the Airpush stub never calls.
        new AirpushAdListener(new Airpush(activity, null, true), true).onAdError("no fill");
        assertEquals(adError(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void admobInterstitialIsShownOnceLoaded() {
        // The Google stub reports onAdLoaded during loadAd and onAdOpened during show; the app's
        // listener is expected to toast each callback by name.
        android.callAd("admob", "interstitial", false);
        assertTrue(ShadowToast.showedToast("onAdLoaded"));
        assertTrue(ShadowToast.showedToast("onAdOpened"));
    }

    @Test
    public void admobBannerIsShownForTheGivenMillis() {
        View bannerTop = activity.findViewById(R.id.bannerTop);
        android.showBanner("admob", "banner", 3000);
        assertEquals(View.VISIBLE, bannerTop.getVisibility());
        // Idling the main looper for 2999 ms and then 1 ms pins the hide to exactly the 3000 ms
        // given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(View.VISIBLE, bannerTop.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, bannerTop.getVisibility());
    }

    @Test
    public void admobFailedLoadToastsItsReason() {
        // The stub's fills rejects this ad unit id, so the load fails with
        // ERROR_CODE_INVALID_REQUEST, and the toast must name that code as "Invalid request".
        new Admob(activity, "", true).showBannerAd(1000);
        assertEquals("onAdFailedToLoad: Invalid request", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adCallsDoNothingForUnknownProvidersOrWithoutPlayServices() {
        android.callAd("other", "interstitial", false);
        android.showCachedAd("other", "interstitial");
        android.showBanner("other", "banner", 1000);
        // Built directly with nulls and false in place of what MainActivity passes; none of its
        // calls may show anything either.
        WebAppInterface noPlayServices = new WebAppInterface(activity, webView, null, null, false, true);
        noPlayServices.callAd("airpush", "overlay", false);
        noPlayServices.showCachedAd("airpush", "overlay");
        noPlayServices.showBanner("admob", "banner", 1000);
        assertNull(shownAd());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The banner container is GONE after launch, so staying GONE shows that showBanner did
        // nothing.
        assertEquals(View.GONE, activity.findViewById(R.id.bannerTop).getVisibility());
    }
}
