/*
 * Writes Android log lines under the fixed tag "SMP4_GW", prefixing each message with the caller's
 * tag, as "tag-msg" or "tag.method-msg"; defaultMode is the constant 0.
 */
package com.samsung.android.wearsmp.constant;

import android.os.Build;
import android.util.Log;

public abstract class SmpLog {
    public static final int defaultMode;

    static {
        defaultMode = 0;
        "eng".equals(Build.TYPE);
    }

    public static void logError(String tagStr, String msg) {
        Log.e("SMP4_GW", tagStr + "-" + msg);
    }

    public static void logInfo(String tagStr, String method, String msg) {
        Log.i("SMP4_GW", tagStr + "." + method + "-" + msg);
    }
}
