/*
 * Launches MainActivity once through its full lifecycle and prints the loaded URL, the "Android"
 * bridge object and the banner container's first child with its visibility. It asserts nothing, so
 * it passes whatever the app shows.
 */
package com.welsaria.vdict;

import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android starts its launcher activity, and prints what it shows.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // A real device has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3e1c2a9b7d4e60");
        // setup() runs create, start and resume and makes the activity visible, so all three
        // values are set before printing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ViewGroup bannerTop = activity.findViewById(R.id.bannerTop);
        System.out.println("WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("Bridge \"Android\": " + shadowOf(webView).getJavascriptInterface("Android"));
        // isShown is false if the container or any of its ancestors is not visible.
        System.out.println("bannerTop holds: " + bannerTop.getChildAt(0)
                + (bannerTop.isShown() ? " (shown)" : " (hidden)"));
    }
}
