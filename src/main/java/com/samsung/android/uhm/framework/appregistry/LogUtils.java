/*
 * Thin wrappers over android.util.Log at debug, error and info level, each masking address-like
 * text before it is logged.
 */
package com.samsung.android.uhm.framework.appregistry;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public abstract class LogUtils {
    // masks MAC-address-like byte sequences before they reach the log
    public static final Pattern MAC_PATTERN = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

    /**
     * Empty or null messages pass through unchanged. The pattern matches four two-hex-digit
     * groups, each followed by ':' or '-', so "AA:BB:CC:DD:EE:FF" is logged as
     * "##:##:##:##:EE:FF".
     */
    public static void logDebug(String tag, String message) {
        Log.d(tag, !TextUtils.isEmpty(message) ? MAC_PATTERN.matcher(message).replaceAll("##:##:##:##:") : message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, !TextUtils.isEmpty(message) ? MAC_PATTERN.matcher(message).replaceAll("##:##:##:##:") : message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, !TextUtils.isEmpty(message) ? MAC_PATTERN.matcher(message).replaceAll("##:##:##:##:") : message);
    }
}
