// Stand-in for Google Mobile Ads (no registry serves it): a request that names its test devices.
// Ads are served by no network: a request with an ad unit id gets a blank ad, one without fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.provider.Settings;

import org.utils.Crypt;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int GENDER_UNKNOWN = 0;
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    private final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public boolean isTestDevice(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null && testDevices.contains(Crypt.md5(androidId).toUpperCase());
    }

    boolean fills(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    static void report(boolean filled, AdListener listener) {
        if (filled) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
        }
    }

    public static final class Builder {
        private final Set<String> testDevices = new HashSet<String>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /**
         * setGender and setBirthday drop their values here; the real builder keeps them as
         * targeting data sent with the request.
         */
        public Builder setGender(int gender) {
            return this;
        }

        public Builder setBirthday(Date birthday) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
