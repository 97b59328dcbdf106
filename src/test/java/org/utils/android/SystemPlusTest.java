/*
 * Checks SystemPlus against values the test computes on its own: the device id derived from
 * ANDROID_ID, and that killApp ends this process as recorded by Robolectric's process shadow.
 */
package org.utils.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.math.BigInteger;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class SystemPlusTest {
    @Test
    public void deviceIdIsTheUpperCaseMd5OfAndroidId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // a leading zero byte in this digest checks that none is dropped
        String androidId = "168";
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
        // BigInteger with signum 1 reads the digest as positive, and %032X zero-pads to 32
        // upper-case digits, so leading zero bytes stay in the expected id.
        String expected = String.format("%032X", new BigInteger(1, digest));
        assertEquals(expected, SystemPlus.getDeviceId(activity));
    }

    @Test
    public void killAppKillsTheProcess() {
        // ShadowProcess records the kill instead of ending the test JVM.
        SystemPlus.killApp(false);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
