/*
 * Captures the locale of the activity's current resource configuration when constructed.
 */
package com.welsaria.vdict;

import android.app.Activity;

import java.util.Locale;

public class Language {
    private Locale locale;

    public Language(Activity activity) {
        locale = activity.getResources().getConfiguration().locale;
    }
}
