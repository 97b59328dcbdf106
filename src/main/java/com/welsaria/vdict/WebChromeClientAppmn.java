/*
 * Hides the activity window's indeterminate progress indicator when the WebView reports 100
 * percent progress; any lower value leaves the indicator unchanged.
 */
package com.welsaria.vdict;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeClientAppmn extends WebChromeClient {
    private Activity activity;

    public WebChromeClientAppmn(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // WebViewClientAppmn turns the window's progress indicator on; it goes off once the page is loaded
        if (newProgress == 100) {
            activity.setProgressBarIndeterminateVisibility(false);
        }
    }
}
