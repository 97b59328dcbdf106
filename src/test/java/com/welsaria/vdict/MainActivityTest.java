/*
 * Drives MainActivity under Robolectric and checks what the app does at launch and as pages load,
 * fail, go back, pause and resume. Every test calls launch() first, which sets the activity,
 * webView and client fields the rest read; setUp gives the emulated device an ANDROID_ID before
 * that. Page events are fed by calling the WebViewClientAppmn callbacks directly, in the order a
 * real WebView would make them. Results are read back through shadows as the WebView's last loaded
 * URL, toasts, started intents and view visibility.
 */
package com.welsaria.vdict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The debug URL, which launch is expected to load unless a test clears the debuggable flag
     * first, as the release test does.
     */
    private static final String URL = "http://localhost:8080/pre/vdict";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    private WebViewClientAppmn client;

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3e1c2a9b7d4e60");
    }

    private void launch() {
        // setup() takes the activity through create, start, resume and visible, so the first URL
        // is already loaded when the fields below are read.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webview);
        // The cast fails if MainActivity installs any other client, so every test also checks the
        // client's type.
        client = (WebViewClientAppmn) shadowOf(webView).getWebViewClient();
    }

    private String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void launchLoadsTheDebugUrlWithTheBridgeAndHiddenBanner() {
        launch();
        assertEquals(URL, lastUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("Android") instanceof WebAppInterface);
        assertTrue(shadowOf(webView).getWebChromeClient() instanceof WebChromeClientAppmn);
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        ViewGroup bannerTop = activity.findViewById(R.id.bannerTop);
        assertTrue(bannerTop.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, bannerTop.getVisibility());
    }

    @Test
    public void launchOfAReleaseBuildLoadsTheProductionUrl() {
        // Clearing FLAG_DEBUGGABLE before launch sends the activity down its release path, which
        // must load /pro/ instead of /pre/.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        launch();
        assertEquals("http://localhost:8080/pro/vdict", lastUrl());
    }

    @Test
    public void backKeyGoesBackInHistoryThenFinishes() {
        launch();
        shadowOf(webView).setCanGoBack(true);
        pressBack();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        pressBack();
        // Still 1: with no history the key finishes the activity rather than calling goBack again.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        // Both down and up are sent, as a real key press is, so the test holds whichever of the
        // two the activity acts on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void resumeCallsNativeApiOnceThePageFinished() {
        launch();
        // No page has finished yet, so resuming must not inject the NativeAPI call and the last
        // URL is still the start page.
        controller.pause().resume();
        assertEquals(URL, lastUrl());

        client.onPageStarted(webView, URL, null);
        client.onPageFinished(webView, URL);
        controller.pause().resume();
        // Once a page has finished, each resume hands the page a javascript: URL that calls
        // NativeAPI.onResumeMainActivity.
        assertEquals("javascript:NativeAPI.onResumeMainActivity();", lastUrl());
        // Runs the rest of the lifecycle so the pause, stop and destroy paths also run without
        // throwing.
        controller.pause().stop().destroy();
    }

    @Test
    public void pageErrorToastsAndBlanksAndKeepsNativeApiOff() {
        launch();
        client.onPageStarted(webView, URL, null);
        // The error arrives between start and finish, as a WebView reports it; the test expects a
        // toast and a switch to about:blank.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", URL);
        client.onPageFinished(webView, URL);
        assertEquals(activity.getString(R.string.errorInternetConnection), ShadowToast.getTextOfLatestToast());
        String blank = lastUrl();
        assertEquals("about:blank", blank);

        // the WebView then loads the blank page it was given
        client.onPageStarted(webView, blank, null);
        client.onPageFinished(webView, blank);
        controller.pause().resume();
        // The blank page finished too, yet resume loads nothing new: after an error the NativeAPI
        // call stays off.
        assertEquals(blank, lastUrl());
    }

    @Test
    public void configurationChangeHidesTheKeyboard() {
        launch();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(webView, 0);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Only the orientation differs from the current configuration, so the configuration-change
        // path alone must hide the keyboard.
        controller.configurationChange(landscape);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void progressIsShownWhileAPageLoads() {
        launch();
        View progress = activity.findViewById(R.id.linlaHeaderProgress);
        View indicator = activity.getWindow().getDecorView().findViewById(
                activity.getResources().getIdentifier("progress_circular", "id", "android"));
        client.onPageStarted(webView, URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // Both events are needed: the chrome client turns the window indicator off at 100, and
        // onPageFinished is expected to hide the layout.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        client.onPageFinished(webView, URL);
        assertEquals(View.GONE, progress.getVisibility());
        // Checks only that it is not VISIBLE, so either GONE or INVISIBLE passes.
        assertFalse(indicator.getVisibility() == View.VISIBLE);
    }

    @Test
    public void linksOpenInAnotherApp() {
        launch();
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8080/word"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:8080/word", intent.getDataString());
        // True means the WebView does not load the link itself, so it still shows the start URL.
        assertEquals(URL, lastUrl());

        // From here Robolectric throws ActivityNotFoundException when no activity matches a
        // started intent, so the unknown scheme below must still come back as handled without an
        // exception.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "nosuchscheme:word"));
        assertEquals(URL, lastUrl());
    }
}
