/*
 * Wraps android.util.Log so that each tag gets a "Cmc/" prefix and each message starts with the
 * calling method's name. Error, info and warning messages are masked when isEngBuild() is false,
 * and they are also appended to LongLifeLogger's CMC category unless running under Robolectric.
 * Debug, verbose and entry output goes only to logcat, and debug output is written only on eng
 * builds.
 */
package com.samsung.android.plugin.sharedlib.cmc.log;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.plugin.sharedlib.log.LongLifeLogger;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Logger {

    /**
     * Matches four hex pairs in a row, each followed by ':' or '-', so only the first four octets
     * are replaced: "AA:BB:CC:DD:EE:FF" becomes "##:##:##:##:EE:FF".
     */
    public static final Pattern BT_ADDRESS_PATTERN =
            Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");
    public static final String APP_TAG = "Cmc/";
    public static final int MAX_LINE_SIZE = 1000;
    private static final boolean RUNNING_UNIT_TEST;
    private static final boolean USE_FILE_LOGGING;

    static {
        // Robolectric reports "robolectric" as the build fingerprint, so file logging is switched
        // off in unit tests and record() never calls LongLifeLogger there.
        RUNNING_UNIT_TEST = "robolectric".equals(Build.FINGERPRINT);
        USE_FILE_LOGGING = !RUNNING_UNIT_TEST;
    }

    public static void e(String tag, String msg) {
        tag = APP_TAG + tag;
        msg = getMethodName() + "() " + applyPatterns(msg);
        Log.e(tag, msg);
        record("E", tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        tag = APP_TAG + tag;
        msg = getMethodName() + "() " + applyPatterns(msg);
        Log.e(tag, msg, e);
        record("E", tag, msg);
    }

    private static String applyPatterns(String msg) {
        // Masking is skipped on eng builds, and null or empty messages are returned unchanged.
        if (!SharedCommonUtils.isEngBuild() && !TextUtils.isEmpty(msg)) {
            Matcher m = BT_ADDRESS_PATTERN.matcher(msg);
            return m.replaceAll("##:##:##:##:");
        } else {
            return msg;
        }
    }

    /** Debug log */
    public static void d(String tag, String msg) {
        if (SharedCommonUtils.isEngBuild()) {
            if (msg != null && msg.length() > 0) {
                // Splits the message into 1000-character chunks, each logged with the caller's
                // name: a 2500-character message gives the ranges 0–1000, 1000–2000 and 2000–2500.
                for (int i = 0; i * MAX_LINE_SIZE < msg.length(); i++) {
                    int start = i * MAX_LINE_SIZE;
                    int end = Math.min((i + 1) * MAX_LINE_SIZE, msg.length());
                    Log.d(APP_TAG + tag, getMethodName() + "() " + msg.substring(start, end));
                }
            } else {
                // A null or empty message is logged once, and null appears as the text "null".
                Log.d(APP_TAG + tag, getMethodName() + "() " + msg);
            }
        }
    }

    /** Verbose Log */
    public static void v(String tag, String msg) {
        // Verbose output is neither masked nor recorded to the file log.
        Log.v(APP_TAG + tag, getMethodName() + "() " + msg);
    }

    /** Information Log */
    public static void i(String tag, String msg) {
        tag = APP_TAG + tag;
        msg = getMethodName() + "() " + applyPatterns(msg);
        Log.i(tag, msg);
        record("I", tag, msg);
    }

    /** Warning Log */
    public static void w(String tag, String msg) {
        tag = APP_TAG + tag;
        msg = getMethodName() + "() " + applyPatterns(msg);
        Log.w(tag, msg);
        record("W", tag, msg);
    }

    public static void entry(String tag) {
        Log.d(APP_TAG + tag, getMethodName() + "()");
    }

    private static String getMethodName() {
        // Index 0 is this method and index 1 is the public Logger method, so index 2 is that
        // method's caller. This holds only when getMethodName is called directly from a public
        // logging method; an extra layer would report the wrong name.
        return new Throwable().getStackTrace()[2].getMethodName();
    }

    public static String hide(String str) {
        if (SharedCommonUtils.isEngBuild() || str == null || str.isEmpty()) {
            return str;
        }
        // Keeps the first third of the string, rounded down: "abcdefgh" (8 chars) gives "ab" +
        // "xxx", and strings shorter than 3 become just "xxx".
        final int len = str.length() / 3;
        return str.substring(0, len) + "xxx";
    }

    public static void record(String level, String tag, String msg) {
        if (USE_FILE_LOGGING) {
            // Stored as "level/tag: message", where the caller has already prefixed the tag and
            // masked the message.
            LongLifeLogger.Companion.addLog(LongLifeLogger.Category.CMC, level + "/" + tag + ": " + msg);
        }
    }

    /** Warning log written only on eng builds, without masking. */
    public static void s(String tag, String msg) {
        if (SharedCommonUtils.isEngBuild()) {
            tag = APP_TAG + tag;
            msg = getMethodName() + "() " + msg;
            Log.w(tag, msg);
            record("W", tag, msg);
        }
    }
}
