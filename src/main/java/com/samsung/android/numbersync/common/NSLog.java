package com.samsung.android.numbersync.common;

import android.util.Log;

/**
 * Logging helper that prefixes every log tag with {@code "NumberSync::"}.
 */
public final class NSLog {

    private static String TAG = "NumberSync::";

    /**
     * The private constructor means no instances can be made; all members are used statically.
     */
    private NSLog() {
    }


    /**
     * A debug log
     *
     * @param tag         - Log Tag
     * @param methodName  Method name
     * @param description Content of log
     */
    public static final void d(String tag, String methodName, String description) {
        // For example, d("Foo", "bar", "x") logs with tag "NumberSync::Foo" and message "bar - x".
        Log.d(TAG + tag, methodName + " - " + description);
    }

    /**
     * This discards all input, so calls can stay in place without writing anything.
     */
    public static final void p(String tag, String methodName, String description) {
        // Intentionally logs nothing
    }

    /**
     * An error log
     *
     * @param tag         - Log Tag
     * @param methodName  Method name
     * @param description Content of log
     */
    public static final void e(String tag, String methodName, String description) {
        Log.e(TAG + tag, methodName + " - " + description);
    }

    /**
     * Used for information log
     *
     * @param tag         - Log Tag
     * @param methodName  Method name
     * @param description Content of log
     */
    public static final void i(String tag, String methodName, String description) {
        Log.i(TAG + tag, methodName + " - " + description);
    }

    /**
     * Masked debug log: the description is only written on engineering binaries.
     *
     * @param tag         - Log Tag
     * @param methodName  Method name
     * @param description Content of log
     */
    public static final void s(String tag, String methodName, String description) {
        // Here the tag is only the prefix, and the caller's tag moves into the message. On an
        // engineering binary, s("Foo", "bar", "x") logs "Foo.bar - ($)x". Otherwise the
        // description is dropped, leaving "Foo.bar - ($)".
        if (NumberSyncUtil.isEngBinary()) {
            Log.d(TAG, tag + "." + methodName + " - ($)" + description);
        } else {
            Log.d(TAG, tag + "." + methodName + " - ($)");
        }
    }

    /**
     * Used for verbose log
     *
     * @param tag         - Log Tag
     * @param methodName  Method name
     * @param description Content of log
     */
    public static final void v(String tag, String methodName, String description) {
        Log.v(TAG + tag, methodName + " - " + description);
    }

    /**
     * Used for warning log
     *
     * @param tag         - Log Tag
     * @param methodName  Method name
     * @param description Content of log
     */
    public static final void w(String tag, String methodName, String description) {
        Log.w(TAG + tag, methodName + " - " + description);
    }

    /**
     * Used for warning log
     *
     * @param tag         - Log Tag
     * @param methodName  Method name
     * @param description Content of log
     * @param tr          The throwable to be logged
     */
    public static final void w(String tag, String methodName, String description, Throwable tr) {
        Log.w(TAG + tag, methodName + " - " + description, tr);
    }

    /**
     * An Error argument selects this overload because it is the more specific match. The output is
     * the same as the Throwable version.
     */
    public static final void w(String tag, String methodName, String description, Error tr) {
        Log.w(TAG + tag, methodName + " - " + description, tr);
    }
}
