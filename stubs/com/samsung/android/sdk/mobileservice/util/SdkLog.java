// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The SDK's log.
package com.samsung.android.sdk.mobileservice.util;

import android.util.Log;

public final class SdkLog {
    private static final String TAG = "SeMobileService";

    private SdkLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void s(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
