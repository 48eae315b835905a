/*
 * Writes all log lines under one fixed tag and prefixes each message with either a caller-given
 * class tag or the caller's file name and line number. Debug and verbose output is emitted only on
 * "eng" builds, while info, warning, error and call-stack output is always written. The file and
 * line lookup reads a fixed stack depth, so it only gives the right frame when reached through one
 * public method and then getFileLine.
 */
package com.samsung.android.companionapps.samsungaccount.utils;

import android.os.Build;
import android.util.Log;

import unnamed.StringFormatter;

public final class SALog {
    private static final String TAG = "SamsungAccount(W)";
    /**
     * Computed once at class load; the comparison ignores case, so "ENG" also counts.
     */
    private static final boolean ENG_BINARY = "eng".equalsIgnoreCase(Build.TYPE);

    private SALog() {
    }

    /**
     * Builds the bracketed prefix by handing "[", the text and "] " to StringFormatter.format.
     */
    private static String bracket(String text) {
        return StringFormatter.format("[", text, "] ");
    }

    /**
     * Produces the file and line prefix of the code that called the public logging method, for
     * example "[Foo.java:42] ".
     */
    private static String getFileLine() {
        return bracket(getFileName() + ":" + getLineNumber());
    }

    // Index 5 points at the caller of the public logging method
    private static String getFileName() {
        return Thread.currentThread().getStackTrace()[5].getFileName();
    }

    /**
     * Uses the same depth as getFileName so both values describe one frame; any extra wrapper in
     * the call chain would shift the frame.
     */
    private static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[5].getLineNumber();
    }

    public static void callstack(final String message) {
        // Index 3 is the direct caller here because no helper sits in between, so that caller's
        // file name becomes the class tag.
        callstack(Thread.currentThread().getStackTrace()[3].getFileName(), message);
    }

    public static void callstack(final String classTag, final String message) {
        // The fresh Throwable is never thrown; it only captures the current stack so the full call
        // path is logged at info level on every build type.
        Log.i(TAG, bracket(classTag) + message + "\n" + Log.getStackTraceString(new Throwable(message)));
    }

    public static void d(final String message) {
        if (ENG_BINARY) {
            Log.d(TAG, getFileLine() + message);
        }
    }

    public static void d(final String classTag, final String message) {
        if (ENG_BINARY) {
            Log.d(TAG, bracket(classTag) + message);
        }
    }

    public static void d(final String classTag, final String message, final Throwable tr) {
        if (ENG_BINARY) {
            Log.d(TAG, bracket(classTag) + message, tr);
        }
    }

    public static void e(final String message) {
        Log.e(TAG, getFileLine() + message);
    }

    public static void e(final String classTag, final String message) {
        Log.e(TAG, bracket(classTag) + message);
    }

    public static void e(final String classTag, final String message, final Throwable tr) {
        Log.e(TAG, bracket(classTag) + message, tr);
    }

    public static void e(final Exception exception) {
        Log.e(TAG, getFileLine() + exception.getMessage(), exception);
    }

    /**
     * Unlike the other single-argument methods, this adds no file and line prefix.
     */
    public static void i(final String message) {
        Log.i(TAG, message);
    }

    public static void i(final String classTag, final String message) {
        Log.i(TAG, bracket(classTag) + message);
    }

    public static void i(final String classTag, final String message, final Throwable tr) {
        Log.i(TAG, bracket(classTag) + message, tr);
    }

    public static void v(final String message) {
        if (ENG_BINARY) {
            Log.v(TAG, getFileLine() + message);
        }
    }

    public static void v(final String classTag, final String message) {
        if (ENG_BINARY) {
            Log.v(TAG, bracket(classTag) + message);
        }
    }

    public static void w(final String message) {
        Log.w(TAG, getFileLine() + message);
    }

    public static void w(final String classTag, final String message) {
        Log.w(TAG, bracket(classTag) + message);
    }
}
