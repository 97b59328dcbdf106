/*
 * Tracks the state of the WebView's page loads and keeps link navigation out of the WebView. Page
 * start and finish toggle the loading layout and loadingFinished. A load error records its
 * negative code and replaces the page with about:blank. execNativeAPI injects script only when the
 * last load finished with no error recorded.
 */
package com.welsaria.vdict;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

public class WebViewClientAppmn extends WebViewClient {
	private WebView view;
	private Activity activity;
	private LinearLayout layoutLoading;
	private boolean loadingFinished;
	private int errorCode;

	public WebViewClientAppmn(Activity activity, WebView view, LinearLayout layoutLoading) {
		this.view = view;
        this.activity = activity;
		this.layoutLoading = layoutLoading;
        activity.setProgressBarIndeterminateVisibility(true);
	}
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		for (int i=0; i<10; i++) {
			Toast.makeText(activity, R.string.errorInternetConnection, Toast.LENGTH_LONG).show();
		}
		view.loadUrl("about:blank");
        this.errorCode = errorCode;
	}

    @Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// about:blank and empty URLs are skipped, so the blank page loaded after an error neither
		// shows the loading layout nor clears errorCode.
		if (!"about:blank".equals(url) && !"".equals(url)) {
			layoutLoading.setVisibility(View.VISIBLE);
            loadingFinished = false;
            errorCode = 0;
		}
	}
	@Override
	public void onPageFinished(WebView view, String url) {
        if (!"about:blank".equals(url) && !"".equals(url)) {
            layoutLoading.setVisibility(View.GONE);
            loadingFinished = true;
        }
	}

    public void execNativeAPI(String code) {
        // A failed load stores a negative WebViewClient error code, and the about:blank that
        // follows leaves it in place. Script is refused until a real page starts and resets
        // errorCode to 0.
        if (errorCode >= 0 && isLoadingFinished()) {
            view.loadUrl("javascript:" + code);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isLoadingFinished() {
        return loadingFinished;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            view.getContext().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app handles this link: stay on the page
        }
        // Returning true means the WebView never follows a link itself; every URL the page
        // navigates to is handed to another app.
        return true;
    }
}
