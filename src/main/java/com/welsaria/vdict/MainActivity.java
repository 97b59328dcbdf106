/*
 * Hosts the app's web page in a WebView and connects it to native features. onCreate checks Google
 * Play services and the debuggable flag, and creates Admob only when services are present. It then
 * configures the WebView, installs WebViewClientAppmn and exposes WebAppInterface to page scripts
 * as "Android" before loading the page. Lifecycle callbacks pass pause, resume and destroy on to
 * the banner view and notify the page on resume.
 */
package com.welsaria.vdict;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MainActivity extends Activity {
	private static final String LOG = "MAIN_LOG";

    private WebView mWebView;

	private WebViewClientAppmn mWebViewClient;
	private Admob admob;
	private boolean googlePlayServicesAvailable;

    private boolean debug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        googlePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
        // Debug comes from the installed app's debuggable flag and selects the page URL, the ad
        // test devices and the debug toasts.
        debug = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        App.setActivity(this);

        // Window features must be requested before setContentView, otherwise Android throws.
        setRequestWindowFeatures();
        setContentView(R.layout.activity_main);

        if (googlePlayServicesAvailable) {
            admob = new Admob(this, getString(R.string.admob_ad_unit_id), debug);
        }
        // admob stays null without Play services; WebAppInterface then rejects every ad call
        // before touching it.
        createWebView(admob);
    }

    private void setRequestWindowFeatures() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    }
    private void createWebView(Admob admob) {
        mWebView = findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String appCachePath = "/data/data/" + getPackageName() + "/cache";
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);

        if (getResources().getBoolean(R.bool.allow_zoom)) {
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
        }
        mWebViewClient = new WebViewClientAppmn(this, mWebView, findViewById(R.id.linlaHeaderProgress));
        mWebView.setWebViewClient(mWebViewClient);

        // Page scripts reach the bridge as window.Android, for example Android.callAd("admob",
        // "interstitial", false).
        mWebView.addJavascriptInterface(new WebAppInterface(this, mWebView,
                mWebViewClient, admob, googlePlayServicesAvailable, debug), "Android");

        mWebView.setWebChromeClient(new WebChromeClientAppmn(this));
        mWebView.loadUrl(getUrlApp());
    }

    private String getUrlApp() {
        String url;
        // Debug builds load from the appmnPathPre base and release builds from appmnPathPro, each
        // followed by app_id.
        if (debug) {
            url = getString(R.string.appmnPathPre);
        } else {
            url = getString(R.string.appmnPathPro);
        }
        url += getString(R.string.app_id);
        return url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        boolean result = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // If it wasn't the Back key or there's no web page history, bubble up to the default
            // system behavior (probably exit the activity)
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The call reaches the page only once a load has finished with no error recorded. The
        // onResume that follows onCreate is therefore skipped while the page is still loading.
        mWebViewClient.execNativeAPI("NativeAPI.onResumeMainActivity();");

        if (admob != null && admob.getAdView() != null) {
            admob.getAdView().resume();
        }
    }

    @Override
    public void onPause() {
        // The banner view is paused before the activity pauses and destroyed before it is
        // destroyed, the reverse of onResume, which resumes it after super.
        if (admob != null && admob.getAdView() != null) {
            admob.getAdView().pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (admob != null && admob.getAdView() != null) {
            admob.getAdView().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard on each configuration change the activity handles itself.
        imm.hideSoftInputFromWindow(mWebView.getWindowToken(),0);
    }
}
