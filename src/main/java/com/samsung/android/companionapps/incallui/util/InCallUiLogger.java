/*
 * Writes every log line under the one shared TAG, with the caller's tag and " - " in front of the
 * message. For example, d("SmartCallDataTask", "execute") logs "SmartCallDataTask - execute" at
 * debug level under GW_SCallUI_v0.5.
 */
package com.samsung.android.companionapps.incallui.util;

import android.util.Log;

import androidx.annotation.NonNull;

public class InCallUiLogger {
    public static final String TAG = "GW_SCallUI_v0.5";
    private static final String TAG_DELIMITER = " - ";

    @NonNull
    private static String concat(@NonNull String tag, @NonNull String message) {
        return tag + TAG_DELIMITER + message;
    }

    public static void d(@NonNull String tag, @NonNull String message) {
        Log.d(TAG, concat(tag, message));
    }

    public static void e(@NonNull String tag, @NonNull String message) {
        Log.e(TAG, concat(tag, message));
    }

    public static void i(@NonNull String tag, @NonNull String message) {
        Log.i(TAG, concat(tag, message));
    }

    public static void w(@NonNull String tag, @NonNull String message) {
        Log.w(TAG, concat(tag, message));
    }
}
