/*
 * Holds a single Language built from the activity passed to setActivity; it is null until then.
 */
package com.welsaria.vdict;

import android.app.Activity;

public class App {
    public static Language language;
    public static void setActivity(Activity activity) {
        language = new Language(activity);
    }
}
