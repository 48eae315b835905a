// Stand-in for the wear companion SDK's on-device service activation (ODSA) log (not served by
// any registry): writes to the Android log.
package com.google.android.libraries.wear.companion.odsa.log;

import android.util.Log;

public final class OdsaLog {
    private static final String TAG = "Odsa";

    private OdsaLog() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
