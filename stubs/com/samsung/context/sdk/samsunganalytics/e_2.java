// Stand-in for the vendor analytics SDK's tracker (not served by any registry; names as the
// shrunk build calls them). Nothing leaves the device: each log is written to Logcat only.
package com.samsung.context.sdk.samsunganalytics;

import android.util.Log;

import java.util.Map;
import java.util.Set;

public class e_2 {
    private static final String TAG = "SamsungAnalytics";
    private static final e_2 INSTANCE = new e_2();

    public static e_2 a() {
        return INSTANCE;
    }

    /** Configures the tracker for the application; with nothing sent anywhere, it only logs it. */
    public static void d(android.app.Application application,
            com.samsung.android.sdk.mobileservice.profile.d config) {
        Log.d(TAG, "configured: tracking id " + config.c + ", version " + config.d);
    }

    /** Sends one log record; gives 0 when it was taken. */
    public int c(Map<String, ?> log) {
        Log.d(TAG, "log " + log);
        return 0;
    }

    /** Registers the preference keys whose values are reported as status. */
    public void b(Map<String, Set<String>> preferences) {
        Log.d(TAG, "preferences " + preferences);
    }
}
