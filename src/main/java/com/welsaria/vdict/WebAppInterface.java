/*
 * Exposes native actions to the page's JavaScript: toasts, keyboard hiding, restarting or closing
 * the app, and ad requests routed by provider name to Admob or Airpush. The constructor creates
 * Airpush only when Google Play services are available, and every ad method returns early
 * otherwise, so the possibly null admob and airpush are not touched in that case. Methods marked
 * JavascriptInterface run on a WebView thread rather than the UI thread, which is why the ad
 * classes post their work through runOnUiThread.
 */
package com.welsaria.vdict;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.qlwtol.zrnrlm105352.AdListener;

import org.utils.android.SystemPlus;

public class WebAppInterface {
    Context mContext;
    WebView webView;
    WebViewClientAppmn webViewClient;
    Activity activity;
    Admob admob;
    boolean googlePlayServicesAvailable;
    boolean debug;
    Airpush airpush;
    /** Instantiate the interface and set the context */
    WebAppInterface(Context c, WebView webView, WebViewClientAppmn webViewClient, Admob admob,
                    boolean googlePlayServicesAvailable, boolean debug	) {
        mContext = c;
        this.webView = webView;
        this.webViewClient = webViewClient;
        // The context must be a MainActivity; any other Activity throws ClassCastException here.
        activity = (MainActivity) c;
        this.admob = admob;
        this.googlePlayServicesAvailable = googlePlayServicesAvailable;
        this.debug = debug;
        if (googlePlayServicesAvailable) {
            airpush = new Airpush(activity, webViewClient, debug);
        }
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void restartApp() {
        SystemPlus.restartApp(activity, null);
    }

    @JavascriptInterface
    public void exitApp() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @JavascriptInterface
    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(webView.getWindowToken(),0);
    }
    @JavascriptInterface
    public void callAd(String provider, String adType, boolean adCaching) {
        if (!googlePlayServicesAvailable)
            return;
        if (provider.equals(AdProvider.PROVIDER_AIRPUSH)){
            // adType must match an AdListener.AdType constant name exactly, for example
            // "smartwall". An unknown name makes valueOf throw IllegalArgumentException, and a
            // null provider throws at equals.
            airpush.callAd(AdListener.AdType.valueOf(adType), adCaching);
        } else if (provider.equals(AdProvider.PROVIDER_ADMOB)) {
            admob.callAd(AdListener.AdType.valueOf(adType));
        }
    }
    @JavascriptInterface
    public void showCachedAd(String provider, String adType) {
        if (!googlePlayServicesAvailable)
            return;
        if (provider.equals(AdProvider.PROVIDER_AIRPUSH)){
            airpush.showCachedAd(AdListener.AdType.valueOf(adType));
        }
    }
    @JavascriptInterface
    public void showBanner(String provider, String adBannerType, int millis) {
        if (!googlePlayServicesAvailable)
            return;
        // Only the admob provider shows banners; millis is how long the banner stays visible after
        // it loads.
        if (provider.equals(AdProvider.PROVIDER_ADMOB)) {
            admob.showBannerAd(millis);
        }
    }
}
