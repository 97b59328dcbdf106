package org.utils.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import org.utils.Crypt;

public class SystemPlus {
    private final static String LOG = "SystemPlus_LOG";

    /*
    Relaunches the app's launch activity, clearing the activities above it
    and passing the given extras if any.
     */
    public static void restartApp(Activity activity, Bundle bundle) {
        if (bundle == null)
            Log.d("Test", "bundle null");

        Intent mStartActivity = activity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());

        // Finishes the activities above an existing launch activity in the task instead of
        // stacking a second copy on top.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (bundle != null) mStartActivity.putExtras(bundle);

        activity.startActivity(mStartActivity);
    }

    /*
    isExit : true exits the VM after running finalizers, false kills the process.
     */
    public static void killApp(boolean isExit) {
        if (isExit) {
            System.runFinalizersOnExit(true);
            System.exit(0);
        } else
            Process.killProcess(Process.myPid());
    }

    /**
     * Silences lint's warning about reading the device identifier.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Activity activity) {
        String androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns a hash of ANDROID_ID rather than the raw value, upper-cased so every caller sees
        // the same case.
        return Crypt.md5(androidID).toUpperCase();
    }
}
