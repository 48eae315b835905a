/*
 * Wraps android.util.Log so each line is tagged "WKTK/" plus the caller's tag and starts with the
 * calling method's name. d splits long messages, and hide, inspector and s keep personal data out
 * of logs depending on build type and device checks.
 */
package com.samsung.android.companionapps.walkietalkie.util;

import android.os.Build;
import android.util.Log;

import com.samsung.android.companionapps.walkietalkie.constants.BuildConstants;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;

/**
 * A helper logger that uses Android's default API.
 */
public class Logger {

    private static final String APP_TAG = "WKTK/";
    /**
     * A 2500-character debug message becomes three lines of 1000, 1000 and 500 characters.
     */
    private static final int MAX_LINE_SIZE = 1000;
    /**
     * Read once at class load; true on user builds, where hide masks text and s logs nothing.
     */
    private static final boolean USER_BINARY = Build.TYPE.equalsIgnoreCase("user");

    public static void e(final String TAG, final String msg) {
        Log.e(APP_TAG + TAG, getMethodName() + "() " + msg);
    }
    public static void e(
            final String TAG, final String msg, final Throwable tr) {
        Log.e(APP_TAG + TAG, getMethodName() + "() " + msg, tr);
    }
    public static void d(final String TAG, final String msg) {
        // Null or empty messages skip the split and are logged once as they are.
        if (msg != null && msg.length() > 0) {
            //find how many line break needs
            int line = 0;
            while (line * MAX_LINE_SIZE < msg.length()) {
                int startIndex = line * MAX_LINE_SIZE;
                line = line + 1;
                int endIndex = Math.min((line * MAX_LINE_SIZE), msg.length());
                Log.d(APP_TAG + TAG, getMethodName() + "() " +
                        msg.substring(startIndex, endIndex));
            }
        } else {
            Log.d(APP_TAG + TAG, getMethodName() + "() " + msg);
        }
    }

    public static void entry(final String TAG) {
        Log.d(APP_TAG + TAG, getMethodName() + "()");
    }


    /**
     * Frame 0 is this method and frame 1 the public logging method, so frame 2 is its caller; the
     * name is right only when app code calls a logging method directly.
     */
    private static String getMethodName() {
        return new Throwable().getStackTrace()[2].getMethodName();
    }

    /**
     * for user binary to hide some personal info.
     * e.g) phone ID
     */
    public static String hide(final String text) {
        if (USER_BINARY && text != null && !text.isEmpty()) {
            // Keeps the first third, rounded down: a 10-character text keeps 3 characters, then
            // xxx.
            return text.substring(0, text.length() / 3) + "xxx";
        }
        return text;
    }

    public static void i(final String TAG, final String msg) {
        Log.i(APP_TAG + TAG, getMethodName() + "() " + msg);
    }
    /**
     * Null gives null; the real value comes back only when isSamsungDevice and
     * BuildConstants.isEngBuild both hold, otherwise a fixed mask.
     */
    public static String inspector(Object method) {
        if (method == null) {
            return null;
        } else {
            if (SharedCommonUtils.isSamsungDevice()) {
                if (BuildConstants.isEngBuild()) return method + "";
                else return "xxxxx";
            } else {
                return "xxxxx";
            }
        }
    }
    public static void s(final String TAG, final String msg) {
        if (!USER_BINARY) {
            Log.w(APP_TAG + TAG, getMethodName() + "() " + msg);
        }
    }

    public static void v(final String TAG, final String msg) {
        Log.v(APP_TAG + TAG, getMethodName() + "() " + msg);
    }

    public static void w(final String TAG, final String msg) {
        Log.w(APP_TAG + TAG, getMethodName() + "() " + msg);
    }
}
