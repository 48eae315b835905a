/*
 * Static front for the module's logging. Each level method prefixes the message with the caller's
 * location from LogLineInfo and hands it to a LoggerCollection built around a logcat core, which
 * writes every line under one tag. Log registers itself with LogLineInfo at class load, so the
 * prefix names the caller rather than Log.
 */
package com.samsung.android.companionapps.softwareupdate.util.log;

import com.samsung.android.companionapps.softwareupdate.util.log.base.LogLineInfo;
import com.samsung.android.companionapps.softwareupdate.util.log.base.Logger;
import com.samsung.android.companionapps.softwareupdate.util.log.base.LoggerCollection;

/**
 * The firmware-update module's log: each line goes to logcat under one tag, prefixed with the
 * calling class, method and line.
 */
public final class Log {
    public static final String TAG = "SoftwareUpdate";

    /**
     * Maps each priority to a logcat level. E and F both log as errors, and any priority not
     * matched falls to debug.
     */
    private static final Logger.Core LOGCAT = (priority, msg) -> {
        switch (priority) {
            case Logger.Core.V:
                android.util.Log.v(TAG, msg);
                break;
            case Logger.Core.I:
                android.util.Log.i(TAG, msg);
                break;
            case Logger.Core.W:
                android.util.Log.w(TAG, msg);
                break;
            case Logger.Core.E:
            case Logger.Core.F:
                android.util.Log.e(TAG, msg);
                break;
            default:
                android.util.Log.d(TAG, msg);
                break;
        }
    };

    private static final LoggerCollection LOGGER = new LoggerCollection(LOGCAT);

    static {
        // Without this exclusion, LogLineInfo.get() would stop at Log.line and every prefix would
        // read [Log.line:…].
        LogLineInfo.excludeClass(Log.class);
    }

    private Log() {
    }

    private static String line(String msg) {
        return LogLineInfo.get() + " " + msg;
    }

    public static void H(String msg) {
        LOGGER.H(line(msg));
    }

    public static void V(String msg) {
        LOGGER.V(line(msg));
    }

    public static void D(String msg) {
        LOGGER.D(line(msg));
    }

    public static void I(String msg) {
        LOGGER.I(line(msg));
    }

    public static void W(String msg) {
        LOGGER.W(line(msg));
    }

    public static void E(String msg) {
        LOGGER.E(line(msg));
    }

    /** A line under a tag of the caller's own. */
    public static void i(String tag, String msg) {
        // Writes straight to logcat, with no caller prefix and without going through LOGGER.
        android.util.Log.i(tag, msg);
    }

    public static void printStackTrace(Throwable e) {
        LOGGER.printStackTrace(e);
    }
}
